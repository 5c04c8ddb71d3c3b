package unnamed;

import java.util.ArrayList;

/** Hands a back press to the callback added last that is enabled. */
public final class BackDispatcher {
    private final ArrayList<BackPressCallback> callbacks = new ArrayList<>();

    public void addCallback(LifecycleHost owner, BackPressCallback callback) {
        callbacks.add(callback);
    }

    /** False when no callback took the press. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            BackPressCallback callback = callbacks.get(i);
            if (callback.isEnabled()) {
                callback.handleOnBackPressed();
                return true;
            }
        }
        return false;
    }
}
