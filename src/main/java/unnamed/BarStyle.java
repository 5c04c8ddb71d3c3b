package unnamed;

/** The style of a system bar: night mode 1 is light, 2 is dark. */
public final class BarStyle {
    public final int nightMode;
    public final BarModeDetector detector;

    public BarStyle(int nightMode, BarModeDetector detector) {
        this.nightMode = nightMode;
        this.detector = detector;
    }
}
