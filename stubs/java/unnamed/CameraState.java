// Stand-in for CameraX (CameraState): one back camera whose frames a caller hands in.
package unnamed;

public final class CameraState {
    /**
     * The type is a plain int here, whereas CameraX gives it as the CameraState.Type enum.
     */
    public static final int OPEN = 3;
    public static final int CLOSED = 5;
    /** 1 pending open, 2 opening, 3 open, 4 closing, 5 closed. */
    public final int type;
    public final StateError error;

    public CameraState(int type, StateError error) {
        this.type = type;
        this.error = error;
    }
}
