package com.zalrara.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.os.Build;

/**
 * Recibe el resultado de {@link UpdateInstaller}: el instalador avisando de si se instaló, y la
 * confirmación que a veces pide por el camino.
 */
public final class UpdateResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a status is treated as a failure.
        int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
        String message = intent.getStringExtra(PackageInstaller.EXTRA_STATUS_MESSAGE);

        // Every status except pending-user-action is final: it is recorded and handling stops.
        if (status != PackageInstaller.STATUS_PENDING_USER_ACTION) {
            UpdateInstaller.INSTANCE.report(status, message);
            return;
        }

        // Marked before trying the screen, so even a failed launch reports that the user was
        // asked.
        UpdateInstaller.INSTANCE.markAskedUser();

        // El sistema pide confirmación al usuario: se abre su pantalla.
        Intent confirm;
        // The typed getParcelableExtra exists only from API 33. Older versions use the untyped
        // form.
        if (Build.VERSION.SDK_INT >= 33) {
            confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        } else {
            confirm = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        if (confirm == null) {
            UpdateInstaller.INSTANCE.report(PackageInstaller.STATUS_FAILURE, "el sistema no dio su pantalla de confirmación");
            return;
        }
        try {
            // A receiver's context is not an activity, so NEW_TASK is required.
            context.startActivity(confirm.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // Tampoco se puede mostrar la pantalla: se avisa igual.
            UpdateInstaller.INSTANCE.report(PackageInstaller.STATUS_FAILURE, "no se pudo abrir la confirmación: " + e);
        }
    }
}
