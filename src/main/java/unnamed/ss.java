package unnamed;

/** Marks an observer that stands for a function; such observers compare by that function. */
public interface ss {
}
