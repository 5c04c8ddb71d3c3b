// Stand-in for CameraX (ImageProxy): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class ai0 {
    public final int U;
    public final int V;
    /** The wrapped image; the stand-in wraps none, so it is this one. */
    public final ai0 Q = this;
    private final dv[] planes;
    final CountDownLatch closed = new CountDownLatch(1);

    ai0(int width, int height, dv luma) {
        this.U = width;
        this.V = height;
        this.planes = new dv[]{luma};
    }

    public dv[] c() {
        return planes;
    }

    public void close() {
        closed.countDown();
    }
}
