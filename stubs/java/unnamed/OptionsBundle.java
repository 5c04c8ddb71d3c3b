// Stand-in for CameraX (OptionsBundle): one back camera whose frames a caller hands in.
package unnamed;

import java.util.HashMap;

public final class OptionsBundle {
    private final HashMap<Object, Object> options = new HashMap<>();

    /**
     * In CameraX only MutableOptionsBundle has this, but here any bundle, copies included, can
     * change.
     */
    public void insertOption(Object key, Object value) {
        options.put(key, value);
    }

    /** A copy that later changes to the source do not reach. */
    public static OptionsBundle from(OptionsBundle source) {
        OptionsBundle copy = new OptionsBundle();
        copy.options.putAll(source.options);
        return copy;
    }
}
