package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ContextCompat {
    /** Whether the permission is granted, as a PackageManager constant. */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Runs tasks on the main thread. */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
