package unnamed;

import java.util.Collections;
import java.util.List;

public final class EmptyListHolder {
    /** The shared empty list, read-only. */
    @SuppressWarnings("rawtypes")
    public static final List INSTANCE = Collections.emptyList();
}
