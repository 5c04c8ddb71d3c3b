// Stand-in for CameraX (ImageAnalysisConfig): one back camera whose frames a caller hands in.
package unnamed;

/**
 * Option keys are plain strings here, where CameraX uses Config.Option objects.
 */
public final class ImageAnalysisConfig implements ImageOutputConfig {
    /** The option key of the backpressure strategy; 0 keeps only the latest frame. */
    public static final String OPTION_BACKPRESSURE_STRATEGY = "backpressureStrategy";
    public final OptionsBundle options;

    public ImageAnalysisConfig(OptionsBundle options) {
        this.options = options;
    }
}
