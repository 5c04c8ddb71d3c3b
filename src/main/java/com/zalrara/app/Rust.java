package com.zalrara.app;

/** Calls into the Rust core. */
public final class Rust {
    public static native void ipc(String webViewId, String url, String message);

    public static native void onFirstActivityCreate();

    public static native void onFirstActivityCreateWry();
}
