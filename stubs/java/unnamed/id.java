// Stand-in for CameraX (Camera): one back camera whose frames a caller hands in.
package unnamed;

public final class id {
    /** The camera's state, an s8. */
    final e30 state = new e30();
    private final tq info = new tq(() -> state);

    public xe a() {
        return info;
    }
}
