// Stand-in for CameraX (CameraState's value): one back camera whose frames a caller hands in.
package unnamed;

public final class s8 implements qf {
    /** 1 pending open, 2 opening, 3 open, 4 closing, 5 closed. */
    public final int a;
    public final t8 b;

    public s8(int type, t8 error) {
        this.a = type;
        this.b = error;
    }
}
