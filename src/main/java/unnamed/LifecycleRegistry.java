package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * The lifecycle of one owner. An observer added late is first taken through the events its owner
 * has already passed, so it always sees ON_CREATE before ON_START.
 */
public final class LifecycleRegistry {
    private final LifecycleHost owner;
    private final ArrayList<BiConsumer<LifecycleHost, Lifecycle.Event>> observers = new ArrayList<>();
    /** How many steps up the owner stands: 0 before create and after destroy, 3 when resumed. */
    private int level;

    public LifecycleRegistry(LifecycleHost owner) {
        this.owner = owner;
    }

    public void addObserver(BiConsumer<LifecycleHost, Lifecycle.Event> observer) {
        observers.add(observer);
        for (int i = 0; i < level; i++) {
            observer.accept(owner, Lifecycle.Event.values()[i]);
        }
    }

    /** Moves the owner through the event and tells every observer. */
    public void handleLifecycleEvent(Lifecycle.Event event) {
        level = switch (event) {
            case ON_CREATE, ON_STOP -> 1;
            case ON_START, ON_PAUSE -> 2;
            case ON_RESUME -> 3;
            case ON_DESTROY -> 0;
            case ON_ANY -> level;
        };
        for (BiConsumer<LifecycleHost, Lifecycle.Event> observer : new ArrayList<>(observers)) {
            observer.accept(owner, event);
        }
    }
}
