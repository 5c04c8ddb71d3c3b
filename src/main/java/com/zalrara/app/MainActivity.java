/*
 * Hosts the app's WebView activity and links its lifecycle to native code. onCreate takes a launch
 * deep link or content file and rewrites the intent to a plain MAIN launch. It tags the intent
 * with a random __wryActivityId, picks the theme and draws a colour-and-logo background. It also
 * registers insets, back handling and a one-time network callback, then hands the link or file to
 * native code. Static fields shared by all instances track earlier creation, started count and
 * configuration-change destructions, which drive the recreation and foreground reports.
 */
package com.zalrara.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.HashSet;

import unnamed.BarModeDetector;
import unnamed.BarStyle;
import unnamed.Checks;
import unnamed.DrawableLoader;
import unnamed.EdgeToEdgeHelper;
import unnamed.InsetsListener;
import unnamed.RandomSource;
import unnamed.SplashExitListener;
import unnamed.ViewHelper;
import unnamed.WebSettingsApi29;
import unnamed.WebSettingsApi33;

public final class MainActivity extends TauriActivity {
    /**
     * Process-wide; it is true once any instance has run onCreate, so every later onCreate reports
     * a recreation.
     */
    public static boolean created;
    /**
     * Number of started instances. onStart raises it and onStop lowers it, never below zero.
     */
    public static int foregroundCount;
    public boolean lightTheme;
    public boolean pendingFlag;
    /**
     * Activity ids whose onDestroy happened during a configuration change. The next onCreate
     * removes its id to tell native code which kind of recreation happened.
     */
    public static final HashSet<Integer> changingConfigIds = new HashSet<>();
    public boolean initialLightTheme;
    /**
     * When set, holds left, top, right and bottom insets, in the order applyTheme passes them to
     * createBackground.
     */
    public int[] insets;
    public volatile int[] cutoutInsets = {0, 0};
    public RustWebView webView;
    /**
     * Opaque ARGB window colours behind the logo, for the dark and light themes.
     */
    public static final int darkBackgroundColor = 0xFF0A0A0F;
    public static final int lightBackgroundColor = 0xFFF3F4F7;

    /**
     * Builds the BarStyle handed to EdgeToEdgeHelper; the light and dark themes get different
     * styles.
     */
    public static BarStyle systemBarStyle(boolean light) {
        return light ? new BarStyle(1, BarModeDetector.LIGHT)
                : new BarStyle(2, BarModeDetector.DARK);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Intent initialIntent = getIntent();
        String initialDeepLink = DeepLinkIntake.getDeepLinkUrl(initialIntent);
        // links are only handled on a fresh launch, not on restore or a relaunch from history
        String pendingDeepLink = null;
        if (initialIntent != null && initialDeepLink != null && savedInstanceState == null && (initialIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            pendingDeepLink = initialDeepLink;
        }

        // A file URI is checked only when the intent carried no deep link, so one intent never
        // yields both.
        String initialFileUri = initialDeepLink == null ? FileIntake.getFileUrl(initialIntent) : null;
        String pendingFileUri = null;
        if (initialIntent != null && initialFileUri != null && savedInstanceState == null && (initialIntent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
            pendingFileUri = initialFileUri;
        }

        if (initialIntent != null && (initialDeepLink != null || initialFileUri != null)) {
            // The URL is stripped and the action set to MAIN, so later readers of getIntent() see
            // a plain launch, and a VIEW check like DeepLinkPlugin's finds nothing. The URL
            // reaches native code only through onDeepLink or onOpenFile at the end of onCreate.
            Intent sanitizedIntent = new Intent(initialIntent).setAction("android.intent.action.MAIN").setData(null);
            setIntent(sanitizedIntent);
        }

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // Only a fresh launch without the extra gets a random id; on recreation this block is
            // skipped.
            if (intent == null || !intent.hasExtra("__wryActivityId")) {
                Intent newIntent = new Intent(getIntent());
                setIntent(newIntent.putExtra("__wryActivityId", RandomSource.DEFAULT.random().nextInt()));
            }
        }

        // A stored "light" or "dark" forces the theme. Any other value, "auto" by default, follows
        // the system night mode; for example, night mode on gives light = false and the dark
        // colours.
        String themePref = getSharedPreferences("zalrara_ui", 0).getString("theme_pref", "auto");

        boolean light;
        if (Checks.areEqual(themePref, "light")) {
            light = true;
        } else if (Checks.areEqual(themePref, "dark")) {
            light = false;
        } else {
            light = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES;
        }

        this.initialLightTheme = light;
        this.lightTheme = light;
        // Both styles are equal here, because initialLightTheme and lightTheme were just set to
        // the same value.
        EdgeToEdgeHelper.enable(this, systemBarStyle(this.initialLightTheme), systemBarStyle(this.lightTheme));
        // Insets are not known yet, so the logo is centred on the full display.
        getWindow().setBackgroundDrawable(createBackground(0, 0, 0, 0));

        // The splash exit animation listener exists only from API level 31.
        if (Build.VERSION.SDK_INT >= 31) {
            getSplashScreen().setOnExitAnimationListener(new SplashExitListener());
        }

        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View findViewById = findViewById(android.R.id.content);
        ViewHelper.setInsetsListener(findViewById, new InsetsListener(this));

        backDispatcher.getValue().addCallback(this, new PageBackCallback(this));

        NetworkWatcher watcher = NetworkWatcher.instance;
        Context applicationContext = getApplicationContext();
        // The NetworkWatcher instance lock and the started flag let only one default network
        // callback be registered per process. started is set only after registration succeeds, so
        // a failed attempt is retried on the next onCreate. The manager is stored first because
        // the callback reads it.
        synchronized (watcher) {
            if (!NetworkWatcher.started) {
                ConnectivityManager manager = null;
                Object systemService = applicationContext.getApplicationContext().getSystemService("connectivity");
                if (systemService instanceof ConnectivityManager) {
                    manager = (ConnectivityManager) systemService;
                }
                if (manager != null) {
                    NetworkWatcher.connectivityManager = manager;
                    DefaultNetworkCallback callback = new DefaultNetworkCallback();
                    try {
                        manager.registerDefaultNetworkCallback(callback);
                        NetworkWatcher.started = true;
                    } catch (Exception e) {
                    }
                }
            }
        }

        // Example: on rotation, onDestroy adds this id, the new instance removes it here with
        // changing = true and reports isRecreated = false. An id not found in the set reports
        // true.
        if (created) {
            boolean changing = changingConfigIds.remove(getId());
            onActivityRecreated(getId(), !changing);
        }
        created = true;

        // A missing native library drops the link or file instead of crashing the launch.
        if (pendingDeepLink != null) {
            try {
                onDeepLink(pendingDeepLink);
            } catch (UnsatisfiedLinkError e) {
            }
        }
        if (pendingFileUri != null) {
            try {
                onOpenFile(pendingFileUri);
            } catch (UnsatisfiedLinkError e2) {
            }
        }
    }

    /**
     * Switches theme at runtime. Both bars get the new style, and the background is rebuilt with
     * the last known insets, or none if none were recorded yet.
     */
    public final void applyTheme(boolean light) {
        this.lightTheme = light;
        EdgeToEdgeHelper.enable(this, systemBarStyle(light), systemBarStyle(light));

        int[] insets = this.insets;
        getWindow().setBackgroundDrawable(
                insets != null
                        ? createBackground(insets[0], insets[1], insets[2], insets[3])
                        : createBackground(0, 0, 0, 0)
        );
    }

    /**
     * Draws the theme colour with the logo centred in the area left after the insets. The logo
     * side is 34% of the smaller visible size, clamped to 90 to 150 dp. Example: 1080 by 2400 at
     * density 3 with no insets gives 1080 × 0.34 = 367.2, inside 270 to 450, so 367. Any failure,
     * including a missing logo, returns the plain colour.
     */
    public final Drawable createBackground(int left, int top, int right, int bottom) {
        ColorDrawable background = new ColorDrawable(lightTheme ? lightBackgroundColor : darkBackgroundColor);
        try {
            Drawable logo = DrawableLoader.load(this, R.drawable.logo);
            // mutate() keeps the size and inset changes on this drawable from spreading to others
            // loaded from the same resource.
            Drawable logoDrawable = logo != null ? logo.mutate() : null;
            if (logo == null || logoDrawable == null) {
                return background;
            }

            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Sizes are kept at least 1, so insets larger than the display still give a positive
            // logo size.
            int visibleWidth = Math.max(1, metrics.widthPixels - left - right);
            int visibleHeight = Math.max(1, metrics.heightPixels - top - bottom);
            float logoSize = Math.min(visibleWidth, visibleHeight) * 0.34f;
            float minSize = 90f * metrics.density;
            float maxSize = 150f * metrics.density;

            if (minSize > maxSize) {
                throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maxSize
                        + " is less than minimum " + minSize + ".");
            }
            if (logoSize < minSize) {
                logoSize = minSize;
            } else if (logoSize > maxSize) {
                logoSize = maxSize;
            }
            if (Float.isNaN(logoSize)) {
                throw new IllegalArgumentException("Cannot round NaN value.");
            }
            int size = Math.round(logoSize);

            LayerDrawable layers = new LayerDrawable(new Drawable[]{background, logoDrawable});
            layers.setLayerSize(1, size, size);
            layers.setLayerGravity(1, Gravity.CENTER);
            // Insetting the logo layer moves its centre to the middle of the visible area.
            layers.setLayerInset(1, left, top, right, bottom);
            return layers;
        } catch (Exception ignored) {
            return background;
        }
    }

    @Override
    public final void onDestroy() {
        // Records whether this destruction is a configuration change, for the next onCreate to
        // report.
        if (isChangingConfigurations()) {
            changingConfigIds.add(getId());
        } else {
            changingConfigIds.remove(getId());
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intent newIntent;
        // Deep links win over files: rawUrl2 holds the deep link, and rawUrl holds the file URI
        // only when there is no deep link.
        String rawUrl = DeepLinkIntake.getDeepLinkUrl(intent);
        String rawUrl2 = rawUrl;
        if (rawUrl2 == null) {
            rawUrl = FileIntake.getFileUrl(intent);
        }
        if (rawUrl2 != null || rawUrl != null) {
            // As in onCreate, the superclass gets a MAIN copy without data. A relaunch from
            // history still reaches it but does not replay the link or file to native code.
            newIntent = new Intent(intent).setAction("android.intent.action.MAIN").setData(null);
            super.onNewIntent(newIntent);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
                return;
            }
            try {
                if (rawUrl2 != null) {
                    onDeepLink(rawUrl2);
                    return;
                } else if (rawUrl != null) {
                    onOpenFile(rawUrl);
                    return;
                } else {
                    return;
                }
            } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                return;
            }
        }
        // Intents carrying neither a deep link nor a file pass through unchanged.
        super.onNewIntent(intent);
        return;
    }

    @Override
    public final void onStart() {
        super.onStart();
        try {
            // The counter is raised before the report, so a start reports true.
            nativeForeground(++foregroundCount > 0);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Example: with two started instances, stopping one leaves 1 and reports true; stopping
        // the second leaves 0 and reports false.
        foregroundCount = Math.max(0, foregroundCount - 1);
        try {
            nativeForeground(foregroundCount > 0);
        } catch (UnsatisfiedLinkError ignored) {
        }
    }

    @Override
    public final void onWebViewCreate(RustWebView webView) {
        this.webView = webView;
        // A transparent WebView lets the window's colour and logo show through behind page areas
        // that draw nothing.
        webView.setBackgroundColor(0);
        try {
            // Version-specific settings come from helpers. Any failure is ignored, so the WebView
            // still receives its JavaScript interfaces.
            if (Build.VERSION.SDK_INT >= 33) {
                WebSettingsApi33.configureSettings(webView.getSettings());
            } else if (Build.VERSION.SDK_INT >= 29) {
                WebSettingsApi29.configureSettings(webView.getSettings());
            }
        } catch (Throwable ignored) {
        }
        // Three objects are exposed to page scripts under these names; the camera is attached to
        // the WebView before it is exposed.
        webView.addJavascriptInterface(new ViewerChrome(this), "DecentAndroid");
        QrCamera camera = new QrCamera(this);
        camera.attach(webView);
        webView.addJavascriptInterface(camera, "DecentCamera");
        webView.addJavascriptInterface(new SystemShare(this), "DecentShare");
    }

    private native void nativeForeground(boolean visible);

    private native void onActivityRecreated(int activityId, boolean isRecreated);

    private native void onDeepLink(String url);

    private native void onOpenFile(String uri);

    public static final class Companion {
    }
}
