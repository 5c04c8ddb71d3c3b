package unnamed;

/** A function of one value. */
public interface wr {
    Object d(Object value);
}
