package unnamed;

/** Lifecycle events, in the order an activity goes up through them and then down. */
public enum u10 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
