/*
 * Calls the DecentCamera bridge as the page would and reads back the scripts it dispatches to the
 * web view. Every camera event carries a session number s, which each start raises by one and also
 * returns, and a state k. Read codes go out as decent-qr with the same s and the text in t. Frames
 * with a centred code are pushed through ProcessCameraProvider.frame, and the clock is moved
 * forward between frames so that the time-based skipping of a repeated code can be checked.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import unnamed.ProcessCameraProvider;

@RunWith(RobolectricTestRunner.class)
public class QrCameraTest {
    /**
     * All three are set again for each test by start(), and camera and page both belong to the
     * activity held in app.
     */
    private ActivityController<MainActivity> app;
    private QrCamera camera;
    private ShadowWebView page;

    @Before
    public void start() {
        app = Core.start(new Intent());
        page = shadowOf(app.get().webView);
        // This is the object the activity registered on its web view under that name; the tests
        // call its methods directly, as the page would.
        camera = (QrCamera) page.getJavascriptInterface("DecentCamera");
    }

    /** The page's last event, once the main thread has run what was posted to it. */
    private String lastEvent() {
        shadowOf(Looper.getMainLooper()).idle();
        return page.getLastEvaluatedJavascript();
    }

    private static String event(String name, String detail) {
        // For example, event("decent-camera-back", "{}") gives window.dispatchEvent(new
        // CustomEvent('decent-camera-back',{detail:{}})), the exact text compared against the last
        // script.
        return "window.dispatchEvent(new CustomEvent('" + name + "',{detail:" + detail + "}))";
    }

    private void frame(String text) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofMillis(200));
        // The plane is 1280 by 720 with a stride of 1280 and holds a 360 px code at (460, 180), so
        // the code's centre is the frame's centre at (640, 360).
        ProcessCameraProvider.frame(QrFrames.frame(text, 1280, 720, 460, 180, 360, false), 1280, 720, 1280);
    }

    @Test
    public void readsCodesWhileASessionRuns() throws Exception {
        // With no camera feature on the device, session 1 reports k none.
        assertEquals(1, camera.start(true));
        assertEquals(event("decent-camera", "{\"s\":1,\"k\":\"none\"}"), lastEvent());

        shadowOf(app.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Once the device has a camera and the permission is granted, session 2 comes on.
        assertEquals(2, camera.start(true));
        assertEquals(event("decent-camera", "{\"s\":2,\"k\":\"on\"}"), lastEvent());

        frame("zalrara://chat/42");
        assertEquals(event("decent-qr", "{\"s\":2,\"t\":" + JSONObject.quote("zalrara://chat/42") + "}"), lastEvent());
        // The marker becomes the last script, so if the next frame dispatched anything it would
        // replace it.
        app.get().webView.evaluateJavascript("marker", null);
        frame("zalrara://chat/42");
        assertEquals("marker", lastEvent());
        // Counting each frame's own 200 ms, the next frame lands 1600 ms after the code was last
        // sent, and the code is sent again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1200));
        frame("zalrara://chat/42");
        assertEquals(event("decent-qr", "{\"s\":2,\"t\":" + JSONObject.quote("zalrara://chat/42") + "}"), lastEvent());

        camera.stop();
        assertEquals(event("decent-camera", "{\"s\":2,\"k\":\"off\"}"), lastEvent());

        // Leaving the screen ends the session; coming back tells the page.
        camera.start(true);
        lastEvent();
        app.pause().stop();
        assertEquals(event("decent-camera", "{\"s\":3,\"k\":\"off\"}"), lastEvent());
        app.restart().start().resume();
        assertEquals(event("decent-camera-back", "{}"), lastEvent());

        // The request is posted to the main thread, so the looper runs before the started activity
        // is read. It opens this app's details page in the system settings.
        camera.settings();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.zalrara.app", settings.getDataString());
    }

    /** Answers the last permission prompt. */
    private void answer(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(app.get()).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Only a grant is recorded on the application, where later permission checks see it; a
        // denial leaves it unchanged.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(app.get().getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        // The prompt is an activity started for result, so the answer is delivered as that
        // activity's result, with the permission names and their results in the platform's extras.
        shadowOf(app.get()).receiveResult(shadowOf(app.get()).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void asksForThePermission() {
        shadowOf(app.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        // With a camera but no permission, start(false) puts up the prompt, and denying it ends
        // session 1 as blocked.
        camera.start(false);
        lastEvent();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(event("decent-camera", "{\"s\":1,\"k\":\"blocked\"}"), lastEvent());

        // A session started on its own does not ask again after a denial.
        ShadowActivity.PermissionsRequest asked = shadowOf(app.get()).getLastRequestedPermission();
        shadowOf(app.get().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        camera.start(true);
        assertEquals(event("decent-camera", "{\"s\":2,\"k\":\"denied\"}"), lastEvent());
        // The last request is still the earlier one, so no new prompt was made.
        assertSame(asked, shadowOf(app.get()).getLastRequestedPermission());

        // start(false) asks again even after a denial; with the rationale flag now set, the same
        // denial reads as denied.
        camera.start(false);
        lastEvent();
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(event("decent-camera", "{\"s\":3,\"k\":\"denied\"}"), lastEvent());

        camera.start(false);
        lastEvent();
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(event("decent-camera", "{\"s\":4,\"k\":\"on\"}"), lastEvent());
    }
}
