package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.function.BiConsumer;

/** Gets one call for each lifecycle event of its owner. */
public interface ActivityLifecycleObserver extends BiConsumer<LifecycleHost, Lifecycle.Event> {
    void onCreate(LifecycleHost owner);

    void onDestroy(LifecycleHost owner);

    void onPause(LifecycleHost owner);

    void onResume(LifecycleHost owner);

    void onStart(LifecycleHost owner);

    void onStop(LifecycleHost owner);

    @Override
    default void accept(LifecycleHost owner, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE -> onCreate(owner);
            case ON_START -> onStart(owner);
            case ON_RESUME -> onResume(owner);
            case ON_PAUSE -> onPause(owner);
            case ON_STOP -> onStop(owner);
            case ON_DESTROY -> onDestroy(owner);
        }
    }
}
