/*
 * Joins its arguments with slashes through TextUtils.join, returning at once when there are none.
 */
package com.zalrara.app;

import android.text.TextUtils;

public final class Logger {

    public static final class Companion {

        public static void joinPath(String... strings) {
            if (strings.length == 0) return;
            TextUtils.join("/", strings);
        }
    }
}
