package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds a value and hands each new one to its observers. An observer added while a value is held
 * gets that value at once.
 */
public class e30 {
    private final LinkedHashMap<t80, f20> observers = new LinkedHashMap<>();
    private Object value;
    private boolean set;

    /** Adds an observer for as long as its owner does not remove it. */
    public final void e(f20 owner, t80 observer) {
        if (observers.putIfAbsent(observer, owner) == null && set) {
            observer.a(value);
        }
    }

    /** Removes every observer that the owner added. */
    public final void j(f20 owner) {
        observers.values().removeIf(o -> o == owner);
    }

    public final void setValue(Object value) {
        this.value = value;
        this.set = true;
        for (Map.Entry<t80, f20> entry : new LinkedHashMap<>(observers).entrySet()) {
            entry.getKey().a(value);
        }
    }
}
