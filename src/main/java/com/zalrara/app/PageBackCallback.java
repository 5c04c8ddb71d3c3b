/*
 * Handles back presses for MainActivity by asking the page first. With no WebView yet, or if
 * evaluation throws, the task moves to the background and the activity is not finished.
 */
package com.zalrara.app;

import unnamed.BackPressCallback;
import unnamed.BackResultCallback;

public final class PageBackCallback extends BackPressCallback {
    public final MainActivity activity;

    public PageBackCallback(MainActivity mainActivity) {
        super(true);
        this.activity = mainActivity;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity mainActivity = this.activity;
        RustWebView rustWebView = mainActivity.webView;
        if (rustWebView == null) {
            mainActivity.moveTaskToBack(true);
            return;
        }
        try {
            // Yields true only when window.__dmBack is a function and returns exactly true; any
            // error gives false. BackResultCallback receives the result.
            String message = "(function(){try{return typeof window.__dmBack==='function'&&window.__dmBack()===true;}catch(e){return false;}})()";
            rustWebView.evaluateJavascript(message, new BackResultCallback(mainActivity));
        } catch (Exception e) {
            mainActivity.moveTaskToBack(true);
        }
    }
}
