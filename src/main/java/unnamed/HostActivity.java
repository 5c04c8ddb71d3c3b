package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.function.Consumer;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * An activity with a lifecycle that observers can follow, a back dispatcher and permission
 * prompts.
 */
public class HostActivity extends Activity implements LifecycleHost {
    public final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    /** The back dispatcher, made on first use. */
    public final Lazy<BackDispatcher> backDispatcher = LazyKt.lazy(BackDispatcher::new);
    /** Launchers by request code. */
    private final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();

    /** Registers a permission prompt; the callback gets the answer. */
    public final ActivityResultLauncher registerForActivityResult(RequestPermission contract, Consumer<Object> callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, launchers.size(), contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode >= 0 && requestCode < launchers.size()) {
            launchers.get(requestCode).onResult(grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        if (!backDispatcher.getValue().onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycle.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        super.onDestroy();
    }
}
