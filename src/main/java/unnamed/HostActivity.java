package unnamed;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.function.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * An activity with a lifecycle that observers can follow, a back dispatcher and permission
 * prompts.
 */
public class HostActivity extends Activity implements f20 {
    public final LifecycleRegistry P = new LifecycleRegistry(this);
    /** The back dispatcher, made on first use. */
    public final Lazy<BackDispatcher> u = LazyKt.lazy(BackDispatcher::new);
    /** Launchers by request code. */
    private final ArrayList<z1> launchers = new ArrayList<>();

    /** Registers a permission prompt; the callback gets the answer. */
    public final z1 i(Consumer<Object> callback, y1 contract) {
        z1 launcher = new z1(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).b(grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (!u.getValue().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        P.b(u10.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        P.b(u10.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        P.b(u10.ON_RESUME);
    }

    @Override
    protected void onPause() {
        P.b(u10.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        P.b(u10.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        P.b(u10.ON_DESTROY);
        super.onDestroy();
    }
}
