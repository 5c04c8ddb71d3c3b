package unnamed;

/** Receives each value that an e30 holds. */
public interface t80 {
    void a(Object value);
}
