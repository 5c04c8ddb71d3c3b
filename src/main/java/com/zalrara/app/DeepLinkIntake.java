package com.zalrara.app;

import android.content.Intent;

import unnamed.Checks;
import unnamed.Strings;

public final class DeepLinkIntake {
    public static String getDeepLinkUrl(Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        String dataString = intent != null ? intent.getDataString() : null;
        if (!Checks.areEqual(action, "android.intent.action.VIEW") && !Checks.areEqual(action, "org.chromium.arc.intent.action.VIEW")) {
            return null;
        }
        if (dataString != null && Strings.startsWith(dataString, "zalrara://", true)) {
            return dataString;
        }
        return null;
    }
}
