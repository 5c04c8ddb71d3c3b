package unnamed;

/** A boolean that a lambda can change. */
public final class ie0 {
    public boolean P;
}
