package unnamed;

/** Whether a bar style counts as dark. */
public enum BarModeDetector {
    LIGHT, DARK
}
