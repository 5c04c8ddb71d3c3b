package unnamed;

import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.zalrara.app.MainActivity;

/** Keeps the activity's insets and cutout up to date and places the background logo inside them. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    private final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = insets.getInsets(WindowInsets.Type.systemBars());
        activity.insets = new int[]{bars.left, bars.top, bars.right, bars.bottom};
        DisplayCutout cutout = insets.getDisplayCutout();
        activity.cutoutInsets = cutout == null ? new int[]{0, 0}
                : new int[]{cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()};
        activity.getWindow().setBackgroundDrawable(
                activity.createBackground(bars.left, bars.top, bars.right, bars.bottom));
        return insets;
    }
}
