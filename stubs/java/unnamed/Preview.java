// Stand-in for CameraX (Preview): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class Preview {
    /** The default executor of the surface provider: the caller's thread. */
    public static final Executor DEFAULT_SURFACE_PROVIDER_EXECUTOR = Runnable::run;
    public final PreviewConfig config;
    public Executor surfaceProviderExecutor;
    PreviewView surfaceProvider;

    public Preview(PreviewConfig config) {
        this.config = config;
    }

    /**
     * The executor is left as it is, whereas CameraX sets it to its main-thread default here.
     */
    public void setSurfaceProvider(PreviewView surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
