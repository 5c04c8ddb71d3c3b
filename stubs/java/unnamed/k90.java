// Stand-in for CameraX (OptionsBundle): one back camera whose frames a caller hands in.
package unnamed;

import java.util.HashMap;

public final class k90 {
    private final HashMap<Object, Object> options = new HashMap<>();

    public void q(Object key, Object value) {
        options.put(key, value);
    }

    /** A copy that later changes to the source do not reach. */
    public static k90 f(k90 source) {
        k90 copy = new k90();
        copy.options.putAll(source.options);
        return copy;
    }
}
