/*
 * Checks the update path: whether installs may be requested, committing an APK to a
 * PackageInstaller session, and how UpdateResultReceiver turns the installer's answers into the
 * text that UpdateInstaller.result() gives. That text has three fields joined by |. The first
 * field follows PackageInstaller's status codes: 0 for success, 1 for failure and 3 for aborted. A
 * message, when there is one, fills the last field.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Looper;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateInstallerTest {
    private static Intent status(int status, String message) {
        return new Intent().putExtra(PackageInstaller.EXTRA_STATUS, status)
                .putExtra(PackageInstaller.EXTRA_STATUS_MESSAGE, message);
    }

    @Test
    public void installsAndReportsTheInstallersAnswer() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(false);
        assertFalse(UpdateInstaller.canInstall(context));
        shadowOf(context.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(UpdateInstaller.canInstall(context));

        File apk = File.createTempFile("update", ".apk");
        Files.write(apk.toPath(), new byte[20000]);
        // null means the APK was copied into a session and the session was committed.
        assertNull(UpdateInstaller.install(context, apk.getPath(), false));
        // Robolectric's installer answers a committed session at once through UpdateResultReceiver,
        // with no status, which reads as a failure.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1|0|", UpdateInstaller.result());
        PackageInstaller installer = context.getPackageManager().getPackageInstaller();
        int sessions = installer.getAllSessions().size();
        // A file that cannot be read fails with the exception's simple name and its message.
        assertTrue(UpdateInstaller.install(context, "/missing/update.apk", false).startsWith("FileNotFoundException: "));
        // The session that the APK could not be copied into is abandoned, not left with the installer.
        assertEquals(sessions, installer.getAllSessions().size());
        // The failed install leaves result() as an empty string rather than the earlier answer.
        assertEquals("", UpdateInstaller.result());

        UpdateResultReceiver receiver = new UpdateResultReceiver();
        // STATUS_SUCCESS with no message reads 0|0|.
        receiver.onReceive(context, status(PackageInstaller.STATUS_SUCCESS, null));
        assertEquals("0|0|", UpdateInstaller.result());
        Intent confirm = new Intent("android.content.pm.action.CONFIRM_INSTALL");
        // Pending user action with the system's confirm intent starts that intent. The intent
        // carries FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity from a
        // context that is not an activity.
        receiver.onReceive(context, status(PackageInstaller.STATUS_PENDING_USER_ACTION, null).putExtra(Intent.EXTRA_INTENT, confirm));
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(confirm.getAction(), started.getAction());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        receiver.onReceive(context, status(PackageInstaller.STATUS_FAILURE_ABORTED, "aborted"));
        assertEquals("3|1|aborted", UpdateInstaller.result());
        // Without a confirm intent, pending user action is turned into a failure that carries a
        // fixed message.
        receiver.onReceive(context, status(PackageInstaller.STATUS_PENDING_USER_ACTION, null));
        assertEquals("1|1|el sistema no dio su pantalla de confirmación", UpdateInstaller.result());

        UpdateInstaller.openInstallSettings(context);
        Intent settings = shadowOf(context).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        assertEquals("package:com.zalrara.app", settings.getDataString());
    }
}
