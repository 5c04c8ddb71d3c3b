/*
 * Starts activities with VIEW intents and reads back from the core's log which ones it hears as a
 * deep link and which as an opened file. App-scheme links in any letter case count as deep links
 * and content URIs as files, while an https link is passed over. Restores and relaunches from
 * history deliver nothing, whether at start or as a new intent.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LinksTest {
    private static Intent view(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * Keeps only the two delivery kinds and clears the log, so each call returns just what arrived
     * since the previous call.
     */
    private static List<String> delivered() {
        List<String> lines = Core.lines().stream()
                .filter(line -> line.startsWith("onDeepLink") || line.startsWith("onOpenFile"))
                .collect(Collectors.toList());
        ShadowLog.clear();
        return lines;
    }

    @Test
    public void linksAndFilesReachTheCore() {
        ActivityController<MainActivity> app = Core.start(view("ZalraRa://chat/42"));
        assertEquals(List.of("onDeepLink ZalraRa://chat/42"), delivered());
        Intent intent = app.get().getIntent();
        // Once the link is delivered, the launching intent is expected to be replaced by a MAIN
        // intent with no data that carries the activity id extra.
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertNull(intent.getData());
        assertTrue(intent.hasExtra("__wryActivityId"));

        Core.start(view("content://files/report.pdf"));
        assertEquals(List.of("onOpenFile content://files/report.pdf"), delivered());
        Intent web = Core.start(view("https://zalrara.app/x")).get().getIntent();
        assertEquals(List.of(), delivered());
        // The undelivered https link stays on the activity's intent untouched.
        assertEquals("https://zalrara.app/x", web.getDataString());

        // Not on a restore, nor on a relaunch from history.
        Robolectric.buildActivity(MainActivity.class, view("zalrara://chat/1")).create(new Bundle());
        // Android sets this flag when a task is reopened from the recent apps list, which hands
        // the old intent in again.
        Core.start(view("zalrara://chat/2").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
        assertEquals(List.of(), delivered());

        // While running.
        app.newIntent(view("zalrara://chat/7"));
        app.newIntent(view("content://files/a.txt"));
        app.newIntent(view("zalrara://chat/8").addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY));
        assertEquals(List.of("onDeepLink zalrara://chat/7", "onOpenFile content://files/a.txt"), delivered());
    }
}
