/*
 * Runs a QR scanning session for the page. start() hands out a session number, and the UI thread
 * then ends any earlier session, checks for a camera and the permission, and binds a preview and
 * an analysis use case through the camera provider. Analysis frames go to a Decoder on a
 * single-thread executor, which throttles them, copies the luminance bytes and decodes them with
 * QrLuma, then posts read text to the page as an event. The session field is the shared guard: it
 * is 0 when idle, and each callback checks the number it captured against it, so work left over
 * from an older session is dropped. Camera errors, a missing first image, permission denial and
 * activity stops all end in events on the page's state channel.
 */
package com.zalrara.app;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;

import com.google.common.util.concurrent.ListenableFuture;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import org.json.JSONObject;

import unnamed.ActivityResultLauncher;
import unnamed.AdapterCameraInfo;
import unnamed.Analyzer;
import unnamed.AspectRatioStrategy;
import unnamed.Camera;
import unnamed.CameraInfo;
import unnamed.CameraSelector;
import unnamed.CameraState;
import unnamed.ContextCompat;
import unnamed.ImageAnalysis;
import unnamed.ImageAnalysisAbstractAnalyzer;
import unnamed.ImageAnalysisConfig;
import unnamed.ImageOutputConfig;
import unnamed.ImageProxy;
import unnamed.ImplementationMode;
import unnamed.LifecycleHost;
import unnamed.LiveData;
import unnamed.OptionsBundle;
import unnamed.PlaneProxy;
import unnamed.Preview;
import unnamed.PreviewConfig;
import unnamed.PreviewView;
import unnamed.ProcessCameraProvider;
import unnamed.RequestPermission;
import unnamed.ResolutionSelector;
import unnamed.ResolutionStrategy;
import unnamed.ScaleType;
import unnamed.StateError;
import unnamed.StreamState;
import unnamed.UseCaseConfigBuilder;

/**
 * Native QR reader for the page: runs CameraX with its preview placed behind
 * the page's views, decodes frames on a background executor and reports
 * states and read codes to the page as DOM events.
 *
 * Everything is keyed by a `session` number: callbacks that belong to an
 * older session are ignored, and every event carries the session it belongs to.
 */
public final class QrCamera {

    public static final class Companion {
        private Companion() {
        }
    }

    @Deprecated
    public static final String TAG = "zalrara";
    @Deprecated
    public static final String PREFS = "qr_camera";
    @Deprecated
    public static final String DENIED = "denied";
    /** How long a session may go without any image before it fails. */
    @Deprecated
    public static final long FIRST_FRAME_MS = 8000L;
    /** Minimum gap between two decoded frames. */
    @Deprecated
    public static final long SCAN_EVERY_MS = 120L;
    /** After this long the same text is reported again. */
    @Deprecated
    public static final long REPEAT_MS = 1500L;
    /** Delay after attaching the WebView before CameraX is prepared. */
    @Deprecated
    public static final long WARM_UP_MS = 4000L;
    @Deprecated
    public static final long SHOW_FALLBACK_MS = 500L;

    private final MainActivity activity;
    /**
     * Registered in the constructor. Its result arrives in onPermissionResult.
     */
    private final ActivityResultLauncher permission;
    /**
     * Lazy, so the preferences file is opened only when a session first reads or writes the
     * remembered denial.
     */
    private final Lazy<SharedPreferences> prefs;
    private WebView webView;

    /**
     * True while the system permission prompt is up. It stops a second prompt, and it keeps
     * onLifecycleEvent from releasing the session that is waiting for the answer.
     */
    private boolean asking;
    /**
     * Current session, or 0 when none runs. It is volatile because Decoder reads it on the
     * executor thread.
     */
    private volatile int session;
    /**
     * Counter for start(). The first session is 1, so 0 stays free to mean idle.
     */
    private int lastSession;
    /**
     * Reset by startSession. lap measures from it, also from the executor thread.
     */
    private volatile long startedAt;

    /**
     * Set when the camera was released because the app left the screen or the
     * app settings were opened; the page is told once the app is started again.
     */
    private boolean resumeOnStart;

    private ProcessCameraProvider provider;
    PreviewView previewView;
    private Camera camera;
    private Preview preview;
    private ImageAnalysis analysis;
    /**
     * Created on the first bindCamera and reused by later sessions. It is shut down and cleared
     * only on ON_DESTROY, so the next bind creates a new one.
     */
    private ExecutorService executor;
    /**
     * Target size handed to the analysis resolution strategy.
     */
    private static final Size ANALYSIS_SIZE = new Size(1280, 720);

    /**
     * Set by the first analysed frame of a session on the executor thread, and cleared by
     * shutdown. FirstFrameGuard reads it.
     */
    private volatile boolean analyzed;
    /**
     * UI-thread flag that makes the page get "on" at most once per session.
     */
    private boolean streaming;

    /** Tells the page once that the session shows an image. */
    final void showImage(int session, String commit) {
        // Both the first-frame task and StreamingWatcher lead here. Whichever comes first sends
        // "on" and the other does nothing, and a stale session number does nothing either.
        if (this.session == session && !streaming) {
            streaming = true;
            lap(session, "imagen en pantalla (" + commit + ")");
            notifyState(session, "on");
        }
    }

    public QrCamera(MainActivity activity) {
        this.activity = activity;
        this.prefs = LazyKt.lazy(() -> activity.getSharedPreferences(PREFS, 0));
        // The launcher hands back a boxed Boolean.
        this.permission = activity.registerForActivityResult(new RequestPermission(), granted -> onPermissionResult((Boolean) granted));
        // Lifecycle events drive the release on stop and the notice on start.
        activity.lifecycle.addObserver((owner, event) -> onLifecycleEvent(owner, event));
    }

    public final void attach(WebView webView) {
        this.webView = webView;
        // Warm-up runs once, WARM_UP_MS (4000 ms) after attach, on the view's thread.
        webView.postDelayed(this::warmUpCameraX, WARM_UP_MS);
    }

    /** Prepares CameraX ahead of the first session and logs how long that took. */
    private void warmUpCameraX() {
        if (!available()) {
            return;
        }
        try {
            long t0 = SystemClock.elapsedRealtime();
            // The listener only logs the elapsed time. The provider itself is fetched again by
            // bind when a session starts.
            ProcessCameraProvider.getInstance(activity).addListener(() -> Log.i(TAG,
                    "lector: CameraX preparado en " + (SystemClock.elapsedRealtime() - t0)
                            + " ms"), ContextCompat.getMainExecutor(activity));
        } catch (Exception e) {
            // A failure here is only logged. A later session still asks for the provider in bind.
            Log.w(TAG, "lector: no se pudo preparar CameraX", e);
        }
    }

    /** Event names the page listens to. */
    private static final String CH = "decent-camera", BACK_CH = "decent-camera-back";

    /** Fires a CustomEvent with the given JSON detail on the page. */
    private void dispatch(String name, String payload) {
        // evaluateJavascript needs the UI thread, so every event is posted there. The payload is
        // spliced in as raw JS, so callers build it as JSON and quote strings with
        // JSONObject.quote. For example notifyState(3, "on") evaluates window.dispatchEvent(new
        // CustomEvent('decent-camera',{detail:{"s":3,"k":"on"}})).
        activity.runOnUiThread(() -> {
            try {
                // Read once. Before attach the reference is null and the event is dropped.
                WebView v = webView;
                if (v != null) {
                    String expr = "window.dispatchEvent(new CustomEvent('"
                            + name + "',{detail:"
                            + payload + "}))";
                    v.evaluateJavascript(expr, null);
                }
            } catch (Exception e) {
                Log.w(TAG, "no se pudo avisar a la página", e);
            }
        });
    }

    /** Logs a step with the time elapsed since the session started. */
    private void lap(int session, String what) {
        Log.i(TAG, "lector: " + what + " a los "
                + (SystemClock.elapsedRealtime() - startedAt) + " ms (sesión " + session + ")");
    }

    @JavascriptInterface
    public final boolean available() {
        return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    @JavascriptInterface
    public final void settings() {
        // The page may call this from any thread, so opening the settings is posted to the UI
        // thread.
        activity.runOnUiThread(this::openSettingsNow);
    }

    /** Starts a new session and returns its number; the work itself runs on the UI thread. */
    @JavascriptInterface
    public final int start(boolean solo) {
        // The number is taken before the UI work, so the page can match later events right away.
        // Calls return 1, 2, 3… in order, and each new startSession first ends the previous one.
        int session = ++lastSession;
        activity.runOnUiThread(() -> startSession(session, solo));
        return session;
    }

    @JavascriptInterface
    public final void stop() {
        activity.runOnUiThread(this::stopNow);
    }

    private void stopNow() {
        // Read before shutdown sets session to 0, so "off" carries the ended number. Nothing is
        // sent when no session ran.
        int current = session;
        shutdown();
        if (current != 0) {
            notifyState(current, "off");
        }
    }

    private void startSession(int session, boolean solo) {
        // Shutting down first leaves at most one bound camera and one preview view per QrCamera.
        shutdown();
        this.session = session;
        this.startedAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "lector: sesión " + session + ", " + (solo ? "sola" : "pulsando"));

        if (!available()) {
            fail(session, "none");
            return;
        }
        // With the permission already granted, a stored denial is stale, for instance after it was
        // granted in the system settings, so it is removed before binding.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (getPrefs().getBoolean(DENIED, false)) {
                getPrefs().edit().remove(DENIED).apply();
            }
            bind(session);
            return;
        }
        // While a prompt is pending nothing more is done. The pending result binds whichever
        // session is current then.
        if (!asking) {
            // A session started on its own does not ask again after a remembered denial.
            if (solo && getPrefs().getBoolean(DENIED, false)) {
                fail(session, deniedKind());
            } else {
                ask(session);
            }
        }
    }

    // ---- permission ----

    private void ask(int session) {
        try {
            // Set before launch, and reset if launching throws, so a failed prompt does not block
            // later sessions.
            asking = true;
            permission.launch(Manifest.permission.CAMERA);
        } catch (Exception e) {
            asking = false;
            Log.w(TAG, "no se pudo pedir el permiso de la cámara", e);
            fail(session, "other");
        }
    }

    private void onPermissionResult(boolean granted) {
        asking = false;
        // Every answer is remembered, so a grant clears an earlier denial.
        getPrefs().edit().putBoolean(DENIED, !granted).apply();
        // The current session is used, not the one that asked. A session restarted while the
        // prompt was up is served, and after stop (0) nothing happens.
        int current = session;
        if (current != 0) {
            lap(current, granted ? "permiso dado" : "permiso denegado");
            if (granted) {
                bind(current);
                return;
            }
            fail(current, deniedKind());
        }
    }

    private void bind(int session) {
        var f = ProcessCameraProvider.getInstance(activity);
        // The listener runs on the main executor, so bindCamera and all view work happen on the UI
        // thread.
        f.addListener(() -> bindCamera(session, f), ContextCompat.getMainExecutor(activity));
    }

    /** Binds preview and analysis once the camera provider is ready. */
    private void bindCamera(int session, ListenableFuture<ProcessCameraProvider> f) {
        // A session stopped in the meantime must not reopen the camera.
        if (this.session != session) {
            return;
        }
        try {
            ProcessCameraProvider provider = f.get();
            this.provider = provider;
            lap(session, "CameraX listo");
            // The back camera is tried first.
            CameraSelector selector = CameraSelector.DEFAULT_BACK_CAMERA;
            // Falls back from the back camera to the front one. With neither, the session fails as
            // "none".
            if (!provider.hasCamera(selector)) {
                selector = CameraSelector.DEFAULT_FRONT_CAMERA;
                if (!provider.hasCamera(selector)) {
                    selector = null;
                }
            }
            if (selector == null) {
                fail(session, "none");
                return;
            }
            // The preview view is added to the layout before the use cases are bound, because its
            // surface provider is handed to the preview.
            PreviewView view = showPreview();
            UseCaseConfigBuilder previewBuilder = new UseCaseConfigBuilder();
            PreviewConfig previewSetup = new PreviewConfig(OptionsBundle.from(previewBuilder.mutableConfig));
            // Checks the output options of the assembled config before the use case is built.
            ImageOutputConfig.validateConfig(previewSetup);
            Preview preview = new Preview(previewSetup);
            preview.surfaceProviderExecutor = Preview.DEFAULT_SURFACE_PROVIDER_EXECUTOR;
            preview.setSurfaceProvider(view.getSurfaceProvider());

            UseCaseConfigBuilder analysisBuilder = new UseCaseConfigBuilder();
            analysisBuilder.mutableConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, 0);
            // Analysis asks for 16:9 with automatic fallback and a size based on ANALYSIS_SIZE
            // (1280×720).
            AspectRatioStrategy aspectRatio = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
            Size sizeCap = ANALYSIS_SIZE;
            ResolutionStrategy sizing = new ResolutionStrategy(sizeCap);
            ResolutionSelector strategyPair = new ResolutionSelector(aspectRatio, sizing);
            analysisBuilder.mutableConfig.insertOption(ImageOutputConfig.OPTION_RESOLUTION_SELECTOR, strategyPair);
            ImageAnalysisConfig analysisSetup = new ImageAnalysisConfig(OptionsBundle.from(analysisBuilder.mutableConfig));
            ImageOutputConfig.validateConfig(analysisSetup);
            ImageAnalysis resolved = new ImageAnalysis(analysisSetup);
            ExecutorService executor = this.executor;
            // One single-thread executor serves all sessions, so frames are decoded one at a time.
            if (executor == null){executor = Executors.newSingleThreadExecutor();this.executor = executor;}
            // The Decoder keeps this session's number and drops frames once the session changes.
            Decoder decoder = new Decoder(session);
            // Installs the analyzer under the use case's own lock.
            synchronized (resolved.analysisLock) {
                ImageAnalysisAbstractAnalyzer analyzer = resolved.abstractAnalyzer;
                if (analyzer != null) {
                    analyzer.setAnalyzer(executor, image -> decoder.analyze(image));
                }
                // The use case is notified as active only when no analyzer was subscribed yet.
                if (resolved.subscribedAnalyzer == null) {
                    resolved.notifyActive();
                }
                resolved.subscribedAnalyzerExecutor = executor;
                resolved.subscribedAnalyzer = decoder;
            }

            this.preview = preview;
            this.analysis = resolved;
            // The activity is the lifecycle owner. The camera is kept so shutdown can remove its
            // state observers.
            var boundCamera = provider.bindToLifecycle(activity, selector, preview, resolved);
            camera = boundCamera;
            lap(session, "cámara pedida");
            // Shared by every call of the handler, so "cámara abierta" is logged only once per
            // session.
            Ref.BooleanRef opened = new Ref.BooleanRef();
            LiveData cameraState = ((AdapterCameraInfo) boundCamera.getCameraInfo()).cameraInfo.getCameraState();
            Function1<Object, Unit> handler = rawState -> handleCameraState(this, session, opened, (CameraState) rawState);
            // Both observers are tied to the activity and are removed again in shutdown.
            cameraState.observe(activity, new ResultObserver(handler));
            LiveData streamState = view.getPreviewStreamState();
            streamState.observe(activity, new ResultObserver(new StreamingWatcher(session)));

            // If no image has come in FIRST_FRAME_MS (8000 ms) after binding, the guard fails the
            // session.
            view.postDelayed(new FirstFrameGuard(session), FIRST_FRAME_MS);
        } catch (Exception e) {
            Log.w(TAG, "no se pudo encender la cámara del lector", e);
            // An IllegalArgumentException while binding is reported as "none", anything else as
            // "other".
            fail(session, e instanceof IllegalArgumentException ? "none" : "other");
        }
    }

    /** Adds the camera preview behind the other views of the activity. */
    private PreviewView showPreview() {
        PreviewView view = new PreviewView(activity);
        view.setImplementationMode(ImplementationMode.COMPATIBLE);
        view.setScaleType(ScaleType.FILL_CENTER);
        // Kept so shutdown can remove it. Index 0 puts it behind the page's views, and -1, -1 is
        // MATCH_PARENT in both directions.
        this.previewView = view;
        ((ViewGroup) activity.findViewById(android.R.id.content))
                .addView(view, 0, new FrameLayout.LayoutParams(-1, -1));
        return view;
    }

    /** Ends the session and releases the analyzer, the camera and the preview. */
    private void shutdown() {
        // Zeroed first, so any callback or decoder frame still in flight sees a mismatch and drops
        // its work.
        session = 0;
        streaming = false;
        analyzed = false;
        try {
            // Detach the analyzer before unbinding the use cases.
            ImageAnalysis imageAnalysis = this.analysis;
            if (imageAnalysis != null) {
                Object lock = imageAnalysis.analysisLock;
                synchronized (lock) {
                    ImageAnalysisAbstractAnalyzer analyzer = imageAnalysis.abstractAnalyzer;
                    if (analyzer != null) {analyzer.setAnalyzer(null, null);}
                    // The use case is marked inactive only when an analyzer was subscribed.
                    if (imageAnalysis.subscribedAnalyzer != null) {imageAnalysis.state = ImageAnalysis.INACTIVE;imageAnalysis.notifyState();}
                    imageAnalysis.subscribedAnalyzerExecutor = null;
                    imageAnalysis.subscribedAnalyzer = null;
                }
            }
            ProcessCameraProvider provider = this.provider;
            Preview preview = this.preview;
            ImageAnalysis analysis = this.analysis;
            // Unbinding needs all three references. Errors up to here are only logged, so the rest
            // of the release still runs.
            if (provider != null && preview != null && analysis != null) {
                provider.unbind(preview, analysis);
            }
        } catch (Exception e) {
            Log.w(TAG, "no se pudo apagar la cámara del lector", e);
        }
        // Camera-state observers are removed so a released camera cannot fail a newer session.
        Camera ci = this.camera;
        if (ci != null) {
            CameraInfo info = ci.getCameraInfo();
            if (info != null) {LiveData cameraState = info.getCameraState();if (cameraState != null) {cameraState.removeObservers(activity);}}
        }
        this.camera = null;
        this.preview = null;
        this.analysis = null;
        // The stream observer is removed and the view taken out of its parent, so the next session
        // adds a fresh one.
        PreviewView view = this.previewView;
        if (view != null) {
            view.getPreviewStreamState().removeObservers(activity);
            ViewParent parent = view.getParent();
            ViewGroup parentGroup = (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
            if (parentGroup != null) {parentGroup.removeView(view);}
        }
        this.previewView = null;
    }

    /**
     * Decodes analysis frames of one session; the same text is reported again
     * only after REPEAT_MS.
     */
    public final class Decoder implements Analyzer {
        /**
         * Time of the last decoded frame. It starts at 0, so the first frame always passes the
         * throttle.
         */
        public long lastRunMs;
        /**
         * Counts decoded frames. Every third one also tries the inverted pass.
         */
        public int frameCount;
        public long lastSentMs;
        public final int session;
        public final QrLuma luma;
        /**
         * Copy buffer, replaced only when the frame's byte size changes.
         */
        public byte[] pixels;
        /**
         * Empty at first, so any first read code counts as new.
         */
        public String lastText;

        public Decoder(int session) {
            this.session = session;
            luma = new QrLuma();
            pixels = new byte[0];
            lastText = "";
        }

        @Override
        public final void analyze(ImageProxy image) {
            try {
                // A frame from an ended session is skipped, but it is still closed in finally.
                if (session != QrCamera.this.session) {
                    return;
                }
                try {
                    // Only the first frame of a session logs its size and posts a PreviewTask to
                    // the UI thread.
                    if (!analyzed) {
                        analyzed = true;
                        lap(session, "primer fotograma del lector, " + image.width + "×" + image.height);
                        activity.runOnUiThread(new com.zalrara.app.PreviewTask(QrCamera.this, this, 0));
                    }
                    long now = SystemClock.elapsedRealtime();
                    // Throttle: with frames at 0, 50 and 130 ms after the last decode, the 50 ms
                    // one is skipped and the 130 ms one is decoded, since 130 ≥ SCAN_EVERY_MS
                    // (120).
                    if (now - lastRunMs < SCAN_EVERY_MS) {
                        return;
                    }
                    lastRunMs = now;

                    // The first plane is read as luminance by QrLuma, with its own row stride.
                    PlaneProxy plane = image.getPlanes()[0];
                    int width = image.width;
                    int height = image.height;
                    int rowStride = plane.getRowStride();
                    // Size with padding. For example, a stride of 1280 and a height of 720 give
                    // 921600 bytes. The buffer can be shorter, so the copy takes at most what
                    // remains, and QrLuma checks the length it needs.
                    int total = rowStride * height;

                    if (pixels.length != total) {
                        pixels = new byte[total];
                    }
                    ByteBuffer buf = plane.getBuffer();
                    ((Buffer) buf).rewind();

                    buf.get(pixels, 0, Math.min(buf.remaining(), total));
                    ++frameCount;
                    // Frames 3, 6, 9… also try the inverted image if the normal pass finds
                    // nothing.
                    String qr = luma.decodeFrame(pixels, rowStride, width, height, (frameCount % 3) == 0);
                    // New text is sent at once, and the same text only after more than REPEAT_MS.
                    // The same code read at 0, 1000 and 1600 ms is sent at 0 and 1600.
                    if (qr != null && (!qr.equals(lastText) || now - lastSentMs > REPEAT_MS)) {
                        lastText = qr;
                        lastSentMs = now;
                        dispatch("decent-qr", "{\"s\":" + session + ",\"t\":" + JSONObject.quote(qr) + "}");
                    }
                } catch (Exception e) {
                    // A failing frame is only logged. The next frame is tried normally.
                    Log.w(TAG, "fotograma del lector descartado", e);
                }
            } finally {
                // Every frame is closed, including skipped and failed ones, so analysis can hand
                // over the next image.
                image.close();
            }
        }
    }

    // ---- state events ----

    /**
     * Releases the camera when the activity stops (unless the permission prompt
     * is up) and tells the page when the activity starts again.
     */
    private void onLifecycleEvent(LifecycleHost owner, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
                // Set after a stop released a session or after the settings were opened. The page
                // gets one notice per return.
                if (resumeOnStart) {
                    resumeOnStart = false;
                    dispatch(BACK_CH, "{}");
                }
                break;
            case ON_STOP:
            case ON_DESTROY:
                // Captured before shutdown zeroes it. While the permission prompt is up the
                // session is kept, so the answer can still bind it.
                int keep = session;
                if (keep != 0 && !asking) {
                    shutdown();
                    notifyState(keep, "off");
                    resumeOnStart = true;
                }
                // Only destruction ends the executor. A stop keeps it for the next session.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    ExecutorService running = executor;
                    if (running != null) {
                        running.shutdown();
                    }
                    executor = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example payload: notifyState(4, "busy") sends {"s":4,"k":"busy"} on the state channel.
     */
    private void notifyState(int session, String kind) {
        dispatch(CH, "{\"s\":" + session + ",\"k\":" + JSONObject.quote(kind) + "}");
    }

    private void fail(int session, String kind) {
        // Failures of older sessions are ignored, so a late error cannot end a newer session. The
        // event carries the failed session's number.
        if (this.session != session) {
            return;
        }
        lap(session, "no se enciende: " + kind);
        shutdown();
        notifyState(session, kind);
    }

    /** Opens this app's system settings page. */
    private void openSettingsNow() {
        try {
            activity.startActivity(new Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null)));
            // Set only after the settings screen was started, so coming back tells the page.
            resumeOnStart = true;
        } catch (Exception e) {
            Log.w(TAG, "lector: no se pudieron abrir los ajustes de la app", e);
        }
    }

    private SharedPreferences getPrefs() {
        return prefs.getValue();
    }

    /** "denied" while the system may still ask again, "blocked" otherwise. */
    private String deniedKind() {
        // Depends on the system saying whether an explanation should be shown before asking again.
        return activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                ? "denied" : "blocked";
    }

    /** Logs the camera's opening and turns its errors into a failed session. */
    private static Unit handleCameraState(QrCamera outer, int session, Ref.BooleanRef opened, CameraState state) {
        // States of an older session are ignored. Error codes 1 and 2 end the session as "busy".
        // Other errors end it as "other" only once the state is CLOSED, and before that they are
        // only logged.
        if (outer.session == session) {
            if (!opened.element && state.type == CameraState.OPEN) {
                opened.element = true;
                outer.lap(session, "cámara abierta");
            }
            StateError error = state.error;
            if (error != null) {
                Log.w(TAG, "lector: la cámara dio un error " + error.code
                        + " (sesión " + session + ")");
                String kind;
                switch (error.code) {
                    case 1:
                    case 2:
                        kind = "busy";
                        break;
                    default:
                        if (state.type != CameraState.CLOSED) {
                            return Unit.INSTANCE;
                        }
                        kind = "other";
                }
                outer.fail(session, kind);
            }
        }
        return Unit.INSTANCE;
    }

    /** Marks the session as showing an image once frames arrive. */
    private final class PreviewTask implements Runnable {
        private final int session;

        /**
         * Carries the session so showImage ignores it once a newer session runs.
         */
        public PreviewTask(int session) {
            this.session = session;
        }

        @Override
        public final void run() {
            showImage(this.session, "llega el primer fotograma");
        }
    }

    /** Fails the session if neither the preview nor the analyzer has delivered an image. */
    private final class FirstFrameGuard implements Runnable {
        private final int session;

        public FirstFrameGuard(int session) {
            this.session = session;
        }

        @Override
        public final void run() {
            QrCamera outer = QrCamera.this;
            int watched = this.session;
            // Fails only a session that is still current and has neither a streaming preview nor
            // an analysed frame.
            if (outer.session == watched && !outer.streaming && !outer.analyzed) {
                Log.w(TAG, "lector: sin imagen de la cámara en " + FIRST_FRAME_MS + " ms (sesión " + watched + ")");
                outer.fail(watched, "other");
            }
        }
    }

    /** Marks the session as showing an image once the preview is streaming. */
    private final class StreamingWatcher implements Function1<Object, Unit> {
        private final int session;

        public StreamingWatcher(int session) {
            this.session = session;
        }

        @Override
        public final Unit invoke(Object rawState) {
            StreamState state = (StreamState) rawState;
            // Other stream states are ignored. Once set, the streaming flag stays until shutdown.
            if (state == StreamState.STREAMING) {
                showImage(this.session, "la vista previa ya pinta");
            }
            return Unit.INSTANCE;
        }
    }
}
