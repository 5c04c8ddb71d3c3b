package unnamed;

import android.app.Activity;

import java.util.function.Consumer;

/** Asks for a permission and hands the answer to its callback. */
public final class z1 {
    private final Activity activity;
    private final int requestCode;
    private final y1 contract;
    private final Consumer<Object> callback;

    public z1(Activity activity, int requestCode, y1 contract, Consumer<Object> callback) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.contract = contract;
        this.callback = callback;
    }

    public void a(Object permission) {
        activity.requestPermissions(new String[]{(String) permission}, requestCode);
    }

    /** The system's answer to this launcher's request. */
    public void b(int[] grantResults) {
        callback.accept(contract.parseResult(grantResults));
    }
}
