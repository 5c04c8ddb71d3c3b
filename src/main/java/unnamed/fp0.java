package unnamed;

/** The single "no value" result of a function. */
public final class fp0 {
    public static final fp0 a = new fp0();

    private fp0() {
    }
}
