package unnamed;

import java.util.Iterator;

public final class CollectionUtil {
    /** The first element in iteration order, or null when there is none. */
    public static Object firstOrNull(Iterable<?> items) {
        Iterator<?> it = items.iterator();
        return it.hasNext() ? it.next() : null;
    }
}
