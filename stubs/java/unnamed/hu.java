// Stand-in for CameraX (ImageAnalysis): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class hu {
    public final lu config;
    /** The lock that guards the analyzer. */
    public final Object p = new Object();
    public final ju q = new ju();
    public Executor r;
    public du s;
    /** 1 active, 2 inactive: only an active analysis gets frames. */
    public int c = 2;

    public hu(lu config) {
        this.config = config;
    }

    public void n() {
        c = 1;
        p();
    }

    /** Tells the camera the state; the stand-in's camera reads c itself. */
    public void p() {
    }
}
