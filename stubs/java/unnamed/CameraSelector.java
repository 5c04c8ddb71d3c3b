// Stand-in for CameraX (CameraSelector): one back camera whose frames a caller hands in.
package unnamed;

public final class CameraSelector {
    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector(0);
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector(1);
    /** 0 front, 1 back. */
    public final int facing;

    private CameraSelector(int facing) {
        this.facing = facing;
    }
}
