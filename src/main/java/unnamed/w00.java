package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class w00 {
    /** Whether the permission is granted, as a PackageManager constant. */
    public static int e(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    /** Runs tasks on the main thread. */
    public static Executor l(Context context) {
        return context.getMainExecutor();
    }
}
