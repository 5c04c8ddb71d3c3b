package com.zalrara.app;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import unnamed.ActivityFlagTask;
import unnamed.ActivityTextTask;

// Puente del WebView para el visor: mandar la app al fondo, tema, modo inmersivo,
// orientación y recorte de la pantalla.
public final class ViewerChrome {
    private final MainActivity activity;

    public ViewerChrome(MainActivity activity) {
        this.activity = activity;
    }

    /** La actividad se va al fondo sin destruirse, como el botón de sistema. */
    @JavascriptInterface
    public void moveTaskToBack() {
        // true moves the task back even when this activity is not the root of its task.
        activity.runOnUiThread(() -> activity.moveTaskToBack(true));
    }

    /** Pone o quita el modo inmersivo del visor, en el hilo de la interfaz. */
    @JavascriptInterface
    public void setViewerImmersive(boolean on) {
        Activity host = activity;
        host.runOnUiThread(new ActivityFlagTask(host, on, 2));
    }

    /**
     * Guarda el tema elegido ("light", "dark" o, si no es ninguno, "auto") y pasa el
     * segundo valor a la actividad en el hilo de la interfaz.
     */
    @JavascriptInterface
    public void setTheme(String scheme, String textColor) {
        MainActivity host = activity;
        // Matching is exact. "Dark" or any other value is stored as "auto". scheme must be
        // non-null.
        String pref = !scheme.equals("light") && !scheme.equals("dark") ? "auto" : scheme;
        // Mode 0 is MODE_PRIVATE. apply() writes in the background, so a read right after still
        // sees the new value in memory.
        host.getSharedPreferences("zalrara_ui", 0).edit().putString("theme_pref", pref).apply();
        host.runOnUiThread(new ActivityTextTask(host, textColor, 0));
    }

    /** Pasa la orientación pedida para el visor a la actividad, en el hilo de la interfaz. */
    @JavascriptInterface
    public void setViewerOrientation(String orientation) {
        MainActivity host = activity;
        host.runOnUiThread(new ActivityTextTask(host, orientation, 1));
    }

    /**
     * Returns the first two cutout insets converted from pixels to dp, rounded up, as "a,b". For
     * example, 80 px at density 2.75 gives 29.09, which becomes 30.
     */
    @JavascriptInterface
    public String viewerCutout() {
        MainActivity host = activity;
        float density = host.getResources().getDisplayMetrics().density;
        int[] insets = host.cutoutInsets;
        return (int) Math.ceil(insets[0] / density) + "," + (int) Math.ceil(insets[1] / density);
    }
}
