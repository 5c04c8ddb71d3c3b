package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BackAndIpcTest {
    @Test
    public void backAsksThePageFirst() {
        MainActivity activity = Core.launch();
        ShadowWebView page = shadowOf(activity.webView);

        activity.onBackPressed();
        assertTrue(page.getLastEvaluatedJavascript().contains("window.__dmBack()"));
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("true");
        assertFalse(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        page.getLastEvaluatedJavascriptCallback().onReceiveValue("false");
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ipcMessagesReachTheCore() {
        MainActivity activity = Core.launch();
        ShadowWebView page = shadowOf(activity.webView);
        Ipc ipc = (Ipc) page.getJavascriptInterface("ipc");
        page.getWebViewClient().onPageStarted(activity.webView, "https://tauri.localhost/chat", null);
        ShadowLog.clear();

        ipc.postMessage("{\"cmd\":\"ping\"}");
        ipc.postMessage(null);
        assertEquals(List.of("ipc " + activity.getId() + " https://tauri.localhost/chat {\"cmd\":\"ping\"}"), Core.lines());
    }
}
