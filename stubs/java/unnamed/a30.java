// Stand-in for CameraX (the provider's future): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class a30 {
    private final bc0 provider;

    a30(bc0 provider) {
        this.provider = provider;
    }

    public void a(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    public Object get() {
        return provider;
    }
}
