package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

/** Asks for a permission and hands the answer to its callback. */
public final class ActivityResultLauncher {
    private final Activity activity;
    private final int requestCode;
    private final RequestPermission contract;
    private final Consumer<Object> callback;

    public ActivityResultLauncher(Activity activity, int requestCode, RequestPermission contract, Consumer<Object> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void launch(Object permission) {
        activity.requestPermissions(new String[]{(String) permission}, requestCode);
    }

    /** The system's answer to this launcher's request. */
    public void onResult(int[] grantResults) {
        callback.accept(contract.parseResult(grantResults));
    }
}
