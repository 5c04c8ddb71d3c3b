/*
 * Launches from the launcher and checks the window background's two layers, the page's four
 * bridges and the core's start lines. It then checks the bounds on the width of the second
 * background layer for other sizes.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromLauncherIntent() {
        MainActivity activity = Core.launch();

        LayerDrawable background = (LayerDrawable) shadowOf(activity.getWindow()).getBackgroundDrawable();
        // With no stored theme preference, the bottom layer is the light background colour.
        assertEquals(MainActivity.lightBackgroundColor, ((ColorDrawable) background.getDrawable(0)).getColor());
        assertNotNull(background.getDrawable(1));
        // 320 px wide at density 1: a third of the width lies inside 90..150 px.
        assertEquals(109, background.getLayerWidth(1));
        for (String name : new String[]{"ipc", "DecentAndroid", "DecentCamera", "DecentShare"}) {
            assertNotNull(name, shadowOf(activity.webView).getJavascriptInterface(name));
        }
        // A plain first start gives only these three lines: no link and no recreation line.
        assertEquals(List.of("onFirstActivityCreate", "onFirstActivityCreateWry", "nativeForeground true"), Core.lines());

        // 90 px at the least, 150 px at the most.
        assertEquals(90, ((LayerDrawable) activity.createBackground(0, 0, 0, 300)).getLayerWidth(1));
        assertEquals(150, ((LayerDrawable) activity.createBackground(-400, -400, 0, 0)).getLayerWidth(1));
    }
}
