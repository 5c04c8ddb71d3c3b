package unnamed;

import java.util.ArrayList;
import java.util.function.BiConsumer;

/**
 * The lifecycle of one owner. An observer added late is first taken through the events its owner
 * has already passed, so it always sees ON_CREATE before ON_START.
 */
public final class LifecycleRegistry {
    private final f20 owner;
    private final ArrayList<BiConsumer<f20, u10>> observers = new ArrayList<>();
    /** How many steps up the owner stands: 0 before create and after destroy, 3 when resumed. */
    private int level;

    public LifecycleRegistry(f20 owner) {
        this.owner = owner;
    }

    public void a(BiConsumer<f20, u10> observer) {
        observers.add(observer);
        for (int i = 0; i < level; i++) {
            observer.accept(owner, u10.values()[i]);
        }
    }

    /** Moves the owner through the event and tells every observer. */
    public void b(u10 event) {
        level = switch (event) {
            case ON_CREATE, ON_STOP -> 1;
            case ON_START, ON_PAUSE -> 2;
            case ON_RESUME -> 3;
            case ON_DESTROY -> 0;
        };
        for (BiConsumer<f20, u10> observer : new ArrayList<>(observers)) {
            observer.accept(owner, event);
        }
    }
}
