package unnamed;

/** The owner that lifecycle observers and e30 observers are handed. */
public interface f20 extends LifecycleHost {
}
