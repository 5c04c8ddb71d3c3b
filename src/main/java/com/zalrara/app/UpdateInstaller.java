package com.zalrara.app;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

// Instalar una actualización que la app se ha bajado ella misma, por la sesión de instalación
// de Android.
public final class UpdateInstaller {
    /**
     * All state is static. INSTANCE exists so UpdateResultReceiver can reach the reporting
     * methods.
     */
    public static final UpdateInstaller INSTANCE = new UpdateInstaller();

    private UpdateInstaller() {}

    /** La app tiene permiso para pedir ella misma que se instale una actualización? */
    public static boolean canInstall(Context context) {
        // Before API 26 there is no per-app permission to check, so installing is always allowed.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * Mete el APK en una sesión de instalación y la confirma. Lo que pasa después lo
     * recibe {@link UpdateResultReceiver}.
     *
     * <p>Con skipUserAction (API 31) se pide instalar sin confirmación del usuario.
     *
     * <p>Devuelve null si la sesión quedó enviada, o el motivo si no se pudo ni empezar.
     */
    public static String install(Context context, String apkPath, boolean skipUserAction) {
        // Both fields are reset before anything can fail, so result() never shows an earlier
        // session and a previous prompt is not attributed to this one.
        lastResult = "";
        askedUser = false;
        try {
            File apk = new File(apkPath);

            PackageInstaller installer = context.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // The session accepts only an APK for this app's own package name.
            params.setAppPackageName(context.getPackageName());
            params.setSize(apk.length());
            // setRequireUserAction exists only from API 31. On older versions skipUserAction has
            // no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                params.setRequireUserAction(skipUserAction
                        ? PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED
                        : PackageInstaller.SessionParams.USER_ACTION_REQUIRED);
            }

            int sessionId = installer.createSession(params);
            try (PackageInstaller.Session session = installer.openSession(sessionId)) {
                try (InputStream in = new FileInputStream(apk);
                     OutputStream out = session.openWrite("ZalraRa.apk", 0, apk.length())) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) >= 0) out.write(buffer, 0, read);
                    // The data is flushed to disk before the stream closes and before the session
                    // is committed.
                    session.fsync(out);
                }

                Intent result = new Intent(context, UpdateResultReceiver.class).setAction(ACTION_RESULT);
                // sessionId is the request code, so each session gets its own PendingIntent.
                // Reusing an id replaces its extras.
                int flags = PendingIntent.FLAG_UPDATE_CURRENT;
                // From API 31 mutability must be declared explicitly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags |= PendingIntent.FLAG_MUTABLE;
                // El sistema debe poder meter dentro el intent de la confirmación, por eso mutable.
                PendingIntent done = PendingIntent.getBroadcast(context, sessionId, result, flags);
                session.commit(done.getIntentSender());
            } catch (Exception e) {
                // A session that could not be filled or committed is abandoned, with its staged data.
                installer.abandonSession(sessionId);
                throw e;
            }

            Log.i(TAG, "[UPDATE] sesión de instalación confirmada (" + apk.length() + " bytes, "
                    + (skipUserAction ? "sin" : "con") + " confirmación)");
            // null only means the session was committed. The outcome arrives later through
            // UpdateResultReceiver and result().
            return null;
        } catch (Exception e) {
            Log.w(TAG, "[UPDATE] no se pudo preparar la instalación: " + e);
            // Failure text looks like "IOException: msg". A null message shows as "null".
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
    }

    /** Abre el ajuste de "instalar apps desconocidas" de esta app, adonde hay que entrar a mano. */
    public static void openInstallSettings(Context context) {
        // Has no effect below API 26, where this settings screen does not exist.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(settings);
    }

    /** Lo que haya pasado con la última sesión: vacío si aún no respondió; si no, "código|¿preguntó al usuario?|mensaje". */
    public static String result() {
        return lastResult;
    }

    private static final String ACTION_RESULT = "com.zalrara.app.UPDATE_RESULT";
    private static final String TAG = "zalrara";

    // Resultado de la última sesión, que la interfaz consulta con result().
    private static volatile String lastResult = "";
    private static volatile boolean askedUser = false;

    /**
     * Called by UpdateResultReceiver when the system asks for confirmation, before any final
     * report.
     */
    public void markAskedUser() {
        askedUser = true;
    }

    public void report(int code, String message) {
        Log.i(TAG, "[UPDATE] el instalador de Android respondió: código " + code
                + " " + (message == null ? "" : message));
        // For example, code 0 after a prompt with no message gives "0|1|". A null message is
        // stored as empty.
        lastResult = code + "|" + (askedUser ? 1 : 0) + "|" + (message == null ? "" : message);
    }
}
