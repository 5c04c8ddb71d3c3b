package com.zalrara.app;

import android.content.Intent;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** What the core stand-in logged, and MainActivity started as Android starts it. */
final class Core {
    static List<String> lines() {
        return ShadowLog.getLogsForTag("core").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    static MainActivity launch() {
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).get();
    }
}
