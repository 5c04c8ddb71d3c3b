// Stand-in for CameraX (CameraInfo's implementation): one back camera whose frames a caller hands in.
package unnamed;

public final class tq implements xe {
    /** The internal camera info. */
    public final xe a;

    tq(xe internal) {
        this.a = internal;
    }

    @Override
    public e30 b() {
        return a.b();
    }
}
