package unnamed;

import android.app.Activity;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** Turns the viewer's immersive mode on (system bars hidden until swiped in) or off. */
public final class ActivityFlagTask implements Runnable {
    private final Activity activity;
    private final boolean on;

    public ActivityFlagTask(Activity activity, boolean on, int kind) {
        this.activity = activity;
        this.on = on;
    }

    @Override
    public void run() {
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (on) {
            controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsets.Type.systemBars());
        } else {
            controller.show(WindowInsets.Type.systemBars());
        }
    }
}
