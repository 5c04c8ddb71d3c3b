// Stand-in for CameraX (ImageOutputConfig): one back camera whose frames a caller hands in.
package unnamed;

public interface ImageOutputConfig {
    /** The option key of the resolution selector. */
    String OPTION_RESOLUTION_SELECTOR = "resolutionSelector";

    /** Checks a config before use; the stand-in takes no target size that could conflict. */
    static void validateConfig(ImageOutputConfig config) {
    }
}
