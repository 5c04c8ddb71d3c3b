package unnamed;

/** Takes a back press while it is enabled. */
public abstract class BackPressCallback {
    private final boolean enabled;

    public BackPressCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public abstract void handleOnBackPressed();
}
