package unnamed;

import android.webkit.WebSettings;

public final class WebSettingsApi29 {
    /** The page themes itself, so the web view must not darken it. */
    @SuppressWarnings("deprecation")
    public static void configureSettings(WebSettings settings) {
        settings.setForceDark(WebSettings.FORCE_DARK_OFF);
    }
}
