// Stand-in for CameraX (Preview): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class za0 {
    /** The default executor of the surface provider: the caller's thread. */
    public static final Executor x = Runnable::run;
    public final ab0 config;
    public Executor q;
    kb0 surfaceProvider;

    public za0(ab0 config) {
        this.config = config;
    }

    public void D(kb0 surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
