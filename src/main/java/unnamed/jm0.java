package unnamed;

import java.util.function.Supplier;

/** Makes its value once, on the first read from any thread. */
public final class jm0 implements p10 {
    private Supplier<?> initializer;
    private Object value;

    public jm0(Supplier<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.get();
            initializer = null;
        }
        return value;
    }

    public Object a() {
        return getValue();
    }
}
