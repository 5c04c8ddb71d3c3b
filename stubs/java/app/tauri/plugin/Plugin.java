// Stand-in for the Tauri runtime's plugin base class.
package app.tauri.plugin;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

public abstract class Plugin {
    /** Set by the runtime when it loads the plugin. */
    public PluginHandle handle;

    /**
     * Unlike Tauri's Plugin, this stub drops the activity.
     */
    public Plugin(Activity activity) {
    }

    public void load(WebView webView) {
    }

    public void onNewIntent(Intent intent) {
    }
}
