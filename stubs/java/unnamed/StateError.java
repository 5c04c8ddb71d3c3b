// Stand-in for CameraX (CameraState.StateError): one back camera whose frames a caller hands in.
package unnamed;

public final class StateError {
    /** 1 camera in use, 2 too many cameras in use, others fatal. */
    public final int code;

    public StateError(int code) {
        this.code = code;
    }
}
