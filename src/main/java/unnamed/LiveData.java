package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a value and hands each new one to its observers. An observer added while a value is held
 * gets that value at once.
 */
public class LiveData {
    private final LinkedHashMap<Observer, LifecycleHost> observers = new LinkedHashMap<>();
    private Object value;
    private boolean set;

    /** Adds an observer for as long as its owner does not remove it. */
    public final void observe(LifecycleHost owner, Observer observer) {
        if (observers.putIfAbsent(observer, owner) == null && set) {
            observer.onChanged(value);
        }
    }

    /** Removes every observer that the owner added. */
    public final void removeObservers(LifecycleHost owner) {
        observers.values().removeIf(o -> o == owner);
    }

    public final void setValue(Object value) {
        this.value = value;
        this.set = true;
        for (Map.Entry<Observer, LifecycleHost> entry : new LinkedHashMap<>(observers).entrySet()) {
            entry.getKey().onChanged(value);
        }
    }
}
