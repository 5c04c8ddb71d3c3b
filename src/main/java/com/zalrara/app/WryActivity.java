package com.zalrara.app;

import android.os.Bundle;
import android.view.KeyEvent;

import unnamed.HostActivity;

/** Shows the page in a web view that talks to the Rust core. */
public abstract class WryActivity extends HostActivity {
    static {
        System.loadLibrary("zalrara");
    }

    /** The core serves the page at this address. */
    public static final String START_URL = "https://tauri.localhost";

    private RustWebView view;

    /** The id that MainActivity puts on the launch intent. */
    public final int getId() {
        return getIntent().getIntExtra("__wryActivityId", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RustWebViewClient client = new RustWebViewClient();
        view = new RustWebView(this, String.valueOf(getId()));
        view.setWebViewClient(client);
        view.getSettings().setJavaScriptEnabled(true);
        view.addJavascriptInterface(new Ipc(view, client), "ipc");
        setContentView(view);
        onWebViewCreate(view);
        view.loadUrl(START_URL);
        lifecycle.addObserver(WryLifecycleObserver.INSTANCE);
    }

    public abstract void onWebViewCreate(RustWebView webView);

    /** Whether back may first go back in the page's history. */
    public boolean handleBackNavigation() {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && handleBackNavigation() && view.canGoBack()) {
            view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
