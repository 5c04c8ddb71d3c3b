/*
 * Asserts nothing and only prints, so its output is what a caller reads after running it with the
 * two system properties set or unset. The activity is built first and the plugin is then loaded
 * onto its web view, so the log and the bridges are read only after both the launch and the plugin
 * load have run.
 */
package com.zalrara.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import app.tauri.deep_link.DeepLinkPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app: MainActivity from the launcher intent, or from a VIEW intent on -Dapp.link, taken
 * to resumed; then the Tauri runtime's load of the deep-link plugin with -Dapp.deepLinkConfig.
 * Prints the core's log lines, the theme and the page interfaces; with a config, also the plugin's
 * answer to getCurrent.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() {
        String link = System.getProperty("app.link");
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // setup() runs create, start, postCreate, resume and visible in turn, so the web view and
        // its interfaces exist before the plugin is loaded onto it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        String config = System.getProperty("app.deepLinkConfig");
        DeepLinkPlugin plugin = new DeepLinkPlugin(activity);
        // An unset config is passed as the JSON text null, so the plugin is loaded either way.
        PluginManager.load(activity.webView, "deep-link", plugin, config == null ? "null" : config);
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("core")) {
            System.out.println("core: " + item.msg);
        }
        System.out.println("theme: " + (activity.lightTheme ? "light" : "dark"));
        StringBuilder interfaces = new StringBuilder("page interfaces:");
        for (String name : new String[]{"ipc", "DecentAndroid", "DecentCamera", "DecentShare"}) {
            // Names the web view never registered are left out of the line, and the order is
            // always this fixed one.
            if (shadowOf(activity.webView).getJavascriptInterface(name) != null) {
                interfaces.append(' ').append(name);
            }
        }
        System.out.println(interfaces);
        if (config != null) {
            // the page's getCurrent command, as the runtime runs it
            Invoke current = new Invoke("{}");
            // The answer is read right after this call, so getCurrent has to resolve before it
            // returns; otherwise resolved is still null and the next line throws.
            plugin.getCurrent(current);
            // org.json writes "/" as "\/"; JSON reads both the same
            System.out.println("deep-link plugin: " + current.resolved.toString().replace("\\/", "/"));
        }
    }
}
