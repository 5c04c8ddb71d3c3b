package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.tauri.deep_link.DeepLinkPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.HostActivity;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    private static final String CONFIG = "{\"mobile\":[{\"host\":\"zalrara.app\",\"pathPrefix\":[\"/invite\"]}]}";

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    /** The plugin as the runtime loads it, on a started MainActivity. */
    private static DeepLinkPlugin load(MainActivity activity, String config) {
        DeepLinkPlugin plugin = new DeepLinkPlugin(activity);
        PluginManager.load(activity.webView, "deep-link", plugin, config);
        return plugin;
    }

    @Test
    public void linksReachThePageThroughTheRuntime() throws Exception {
        ActivityController<MainActivity> app = Core.start(view("https://zalrara.app/invite/7"));
        DeepLinkPlugin plugin = load(app.get(), CONFIG);
        Invoke current = new Invoke("{}");
        plugin.getCurrent(current);
        assertEquals("https://zalrara.app/invite/7", current.resolved.getString("url"));

        Invoke handler = new Invoke("{\"handler\":\"__CHANNEL__:1\"}");
        plugin.setEventHandler(handler);
        app.newIntent(view("HTTPS://ZALRARA.APP/invite/8"));
        app.newIntent(view("https://zalrara.app/other"));
        app.newIntent(view("https://other.app/invite/1"));
        assertEquals(1, plugin.eventChannel.sent.size());
        assertEquals("HTTPS://ZALRARA.APP/invite/8", plugin.eventChannel.sent.get(0).getString("url"));

        Invoke none = new Invoke("{}");
        load(Core.launch(), CONFIG).getCurrent(none);
        assertTrue(none.resolved.isNull("url"));
        assertThrows(IllegalStateException.class, () -> plugin.setEventHandler(new Invoke("{}")));

        // Each activity is registered; when the current one goes, the oldest left takes over.
        ActivityController<MainActivity> last = Core.start(new Intent());
        List<HostActivity> living = new ArrayList<>(PluginManager.activities.keySet());
        assertEquals(last.get(), living.remove(living.size() - 1));
        assertEquals(last.get(), PluginManager.currentActivity);
        last.pause().stop().destroy();
        assertEquals(living, List.copyOf(PluginManager.activities.keySet()));
        assertEquals(living.get(0), PluginManager.currentActivity);
    }

    @Test
    public void allowedUrlRules() {
        MainActivity activity = Core.launch();
        assertFalse(load(activity, "null").isAllowedUrl("https://zalrara.app/x"));
        assertFalse(load(activity, "{\"mobile\":[]}").isAllowedUrl("https://zalrara.app/x"));

        DeepLinkPlugin anyPath = load(activity, "{\"mobile\":[{\"host\":\"a.app\"},{\"host\":\"b.app\"}]}");
        assertTrue(anyPath.isAllowedUrl("HTTPS://b.app/any/path"));
        assertTrue(anyPath.isAllowedUrl("http://a.app"));
        assertFalse(anyPath.isAllowedUrl("ftp://a.app/x"));
        assertFalse(anyPath.isAllowedUrl("a.app/x"));

        assertTrue(load(activity, "{\"mobile\":[{\"scheme\":[\"zalrara\"]}]}").isAllowedUrl("zalrara://any.host/x"));

        DeepLinkPlugin paths = load(activity, "{\"mobile\":[{\"scheme\":[\"https\"],\"path\":[\"/a\"],"
                + "\"pathPattern\":[\"/c/.*\"],\"pathPrefix\":[\"/p\"],\"pathSuffix\":[\".pdf\"]}]}");
        for (String path : new String[]{"/a", "/c/d", "/photos", "/docs/x.pdf"}) {
            assertTrue(path, paths.isAllowedUrl("https://zalrara.app" + path));
        }
        for (String path : new String[]{"/a/b", "/b", "/docs/x.PDF", ""}) {
            assertFalse(path, paths.isAllowedUrl("https://zalrara.app" + path));
        }
    }
}
