package unnamed;

import android.webkit.WebSettings;

public final class WebSettingsApi33 {
    /** The page themes itself, so the web view must not darken it. */
    public static void configureSettings(WebSettings settings) {
        settings.setAlgorithmicDarkeningAllowed(false);
    }
}
