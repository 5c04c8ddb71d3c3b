package com.zalrara.app;

import android.content.Context;
import android.webkit.WebView;

/** The web view that shows the page, known to the core by its id. */
public class RustWebView extends WebView {
    private final String webViewId;

    public RustWebView(Context context, String webViewId) {
        super(context);
        this.webViewId = webViewId;
    }

    public final String getWebViewId() {
        return webViewId;
    }
}
