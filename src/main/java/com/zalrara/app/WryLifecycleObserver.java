/*
 * On onCreate it calls Rust.onFirstActivityCreate and then Rust.onFirstActivityCreateWry, while
 * the other five callbacks do nothing; INSTANCE is a single shared instance.
 */
package com.zalrara.app;

import unnamed.ActivityLifecycleObserver;
import unnamed.LifecycleHost;

public final class WryLifecycleObserver implements ActivityLifecycleObserver {
    public static final WryLifecycleObserver INSTANCE = new WryLifecycleObserver();

    @Override
    public void onCreate(LifecycleHost owner) {
        // Both calls run again, in this order, on every onCreate delivered, since nothing here
        // limits them to one run.
        Rust.onFirstActivityCreate();
        Rust.onFirstActivityCreateWry();
    }

    @Override
    public void onDestroy(LifecycleHost owner) {
    }

    @Override
    public void onPause(LifecycleHost owner) {
    }

    @Override
    public void onResume(LifecycleHost owner) {
    }

    @Override
    public void onStart(LifecycleHost owner) {
    }

    @Override
    public void onStop(LifecycleHost owner) {
    }
}
