package unnamed;

import java.util.Arrays;
import java.util.List;

public final class Lists {
    /** A fixed-size list over the given items. */
    public static <T> List<T> of(T[] items) {
        return Arrays.asList(items);
    }
}
