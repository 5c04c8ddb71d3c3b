/*
 * Calls the DecentAndroid bridge as the page's viewer would and checks the effect on the activity.
 * The checks cover the stored theme and window colours, immersive system bars, the requested
 * orientation, the cutout the bridge reports, the insets kept on the activity, and moving the task
 * to the back.
 */
package com.zalrara.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.Insets;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.DisplayCutout;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewerChromeTest {
    /**
     * The colour of the bottom layer of the window background.
     */
    private static int backgroundColor(MainActivity activity) {
        LayerDrawable background = (LayerDrawable) shadowOf(activity.getWindow()).getBackgroundDrawable();
        return ((ColorDrawable) background.getDrawable(0)).getColor();
    }

    /**
     * True when the status bar is asked to draw dark icons for a light background.
     */
    private static boolean lightBars(MainActivity activity) {
        int appearance = activity.getWindow().getDecorView().getWindowInsetsController().getSystemBarsAppearance();
        return (appearance & WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS) != 0;
    }

    @Test
    public void viewerBridgeDrivesTheActivity() {
        MainActivity activity = Core.launch();
        ViewerChrome viewer = (ViewerChrome) shadowOf(activity.webView).getJavascriptInterface("DecentAndroid");

        // Dark text asks for the light theme; only exact names are stored.
        viewer.setTheme("dark", "light");
        // The first argument is stored under theme_pref in zalrara_ui, and a stored dark gives the
        // dark colours and bars without the light flag.
        assertEquals("dark", activity.getSharedPreferences("zalrara_ui", 0).getString("theme_pref", null));
        assertEquals(MainActivity.darkBackgroundColor, backgroundColor(activity));
        assertFalse(lightBars(activity));
        // A fresh launch reads the stored preference and starts dark.
        assertFalse(Core.launch().lightTheme);
        // Dark is not an exact name, so auto is stored; the theme then follows the second
        // argument, and dark text gives the light colours.
        viewer.setTheme("Dark", "dark");
        assertEquals("auto", activity.getSharedPreferences("zalrara_ui", 0).getString("theme_pref", null));
        assertEquals(MainActivity.lightBackgroundColor, backgroundColor(activity));
        assertTrue(lightBars(activity));

        WindowInsetsController bars = activity.getWindow().getDecorView().getWindowInsetsController();
        viewer.setViewerImmersive(true);
        // In immersive mode none of the system bar types stays requested visible, and turning it
        // off brings all of them back.
        assertEquals(0, bars.getRequestedVisibleTypes() & WindowInsets.Type.systemBars());
        viewer.setViewerImmersive(false);
        assertEquals(WindowInsets.Type.systemBars(), bars.getRequestedVisibleTypes() & WindowInsets.Type.systemBars());

        viewer.setViewerOrientation("landscape");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        viewer.setViewerOrientation("portrait");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        viewer.setViewerOrientation("sideways");
        // An unknown name clears the lock back to unspecified.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

        // Before any insets arrive the cutout reads 0,0.
        assertEquals("0,0", viewer.viewerCutout());
        activity.getResources().getDisplayMetrics().density = 2.75f;
        activity.findViewById(android.R.id.content).dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.systemBars(), Insets.of(0, 60, 0, 40))
                .setDisplayCutout(new DisplayCutout(Insets.of(80, 0, 0, 0), null, null, null, null))
                .build());
        // At density 2.75, the 80 px left cutout is 29.09 dp, which is reported as 30.
        assertEquals("30,0", viewer.viewerCutout());
        // The system bar insets are kept in px, in the order left, top, right, bottom given to
        // Insets.of.
        assertArrayEquals(new int[]{0, 60, 0, 40}, activity.insets);

        viewer.moveTaskToBack();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
