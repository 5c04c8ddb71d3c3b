// Stand-in for CameraX (ImageAnalysisConfig): one back camera whose frames a caller hands in.
package unnamed;

public final class lu implements zu {
    /** The option key of the backpressure strategy; 0 keeps only the latest frame. */
    public static final String Q = "backpressureStrategy";
    public final k90 options;

    public lu(k90 options) {
        this.options = options;
    }
}
