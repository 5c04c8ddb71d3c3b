// Stand-in for the Tauri runtime's plugin manager: the activities that are alive, the current
// one, and the loaded plugins by name.
package app.tauri.plugin;

import android.webkit.WebView;

import java.util.LinkedHashMap;

import unnamed.ConfigReader;
import unnamed.HostActivity;

public final class PluginManager {
    public static final PluginManager INSTANCE = new PluginManager();
    /** Living activities, oldest first. */
    public static final LinkedHashMap<HostActivity, Boolean> activities = new LinkedHashMap<>();
    /** The current activity. */
    public static HostActivity currentActivity;
    public static final LinkedHashMap<String, PluginHandle> plugins = new LinkedHashMap<>();

    public static void addActivity(HostActivity activity) {
        activities.put(activity, Boolean.TRUE);
        currentActivity = activity;
    }

    /** What the runtime does when the core loads a plugin with its config (JSON text). */
    public static void load(WebView webView, String name, Plugin plugin, String config) {
        PluginHandle handle = new PluginHandle(plugin, config, new ConfigReader());
        plugin.handle = handle;
        plugins.put(name, handle);
        plugin.load(webView);
    }
}
