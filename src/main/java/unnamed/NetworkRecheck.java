package unnamed;

import com.zalrara.app.NetworkWatcher;

/** A delayed look at the active network after the default one was lost. */
public final class NetworkRecheck implements Runnable {
    /** attempt: 0 for the first recheck, 1 for the second. */
    public NetworkRecheck(int attempt) {
    }

    @Override
    public void run() {
        NetworkWatcher.reportActiveNetwork();
    }
}
