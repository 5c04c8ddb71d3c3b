// Stand-in for CameraX (CameraState.StateError): one back camera whose frames a caller hands in.
package unnamed;

public final class t8 {
    /** 1 camera in use, 2 too many cameras in use, others fatal. */
    public final int a;

    public t8(int code) {
        this.a = code;
    }
}
