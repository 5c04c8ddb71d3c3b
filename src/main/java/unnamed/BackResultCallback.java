package unnamed;

import android.webkit.ValueCallback;

import com.zalrara.app.MainActivity;

/** The page's answer to a back press: unless it handled it, the task moves to the background. */
public final class BackResultCallback implements ValueCallback<String> {
    private final MainActivity activity;

    public BackResultCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String handled) {
        if (!"true".equals(handled)) {
            activity.moveTaskToBack(true);
        }
    }
}
