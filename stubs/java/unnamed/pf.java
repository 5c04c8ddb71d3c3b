// Stand-in for CameraX (CameraSelector): one back camera whose frames a caller hands in.
package unnamed;

public final class pf {
    public static final pf b = new pf(0);
    public static final pf c = new pf(1);
    /** 0 front, 1 back. */
    public final int facing;

    private pf(int facing) {
        this.facing = facing;
    }
}
