package unnamed;

import android.content.pm.ActivityInfo;

import com.zalrara.app.MainActivity;

/** Kind 0: the page's text colour picks the theme; kind 1: the viewer's orientation. */
public final class ActivityTextTask implements Runnable {
    private final MainActivity activity;
    private final String text;
    private final int kind;

    public ActivityTextTask(MainActivity activity, String text, int kind) {
        this.activity = activity;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // Dark text is read on a light background.
            activity.applyTheme("dark".equals(text));
        } else {
            activity.setRequestedOrientation("portrait".equals(text) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    : "landscape".equals(text) ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }
}
