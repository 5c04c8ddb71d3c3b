/*
 * Reads the core's log lines around two activity instances. A second start that carries an
 * activity id must be reported as a recreation of that id, and a configuration change must be
 * reported the same way. The foreground state the core sees must span all instances.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.res.Configuration;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
    @Test
    public void foregroundAndRecreationReachTheCore() {
        ActivityController<MainActivity> first = Core.start(new Intent());
        // Drops the first instance's start lines, so the list below holds only what the second
        // start logged.
        ShadowLog.clear();
        // Android keeps the intent with its id when it recreates an activity.
        int id = 42;
        ActivityController<MainActivity> second = Core.start(new Intent().putExtra("__wryActivityId", id));
        assertEquals(List.of("onFirstActivityCreate", "onFirstActivityCreateWry",
                "onActivityRecreated " + id + " true", "nativeForeground true"), Core.lines());

        ShadowLog.clear();
        Configuration landscape = new Configuration(second.get().getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // A rotation of the running second instance is reported under the same id 42, this time
        // with false.
        second.configurationChange(landscape);
        assertTrue(Core.lines().contains("onActivityRecreated 42 false"));

        // Counted over all instances: the core hears "false" once both have stopped.
        ShadowLog.clear();
        second.pause().stop();
        first.pause().stop();
        assertEquals(List.of("nativeForeground true", "nativeForeground false"), Core.lines());
    }
}
