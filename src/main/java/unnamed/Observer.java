package unnamed;

/** Receives each value that a LiveData holds. */
public interface Observer {
    void onChanged(Object value);
}
