package unnamed;

/** A value made on first use. */
public interface p10 {
    Object getValue();
}
