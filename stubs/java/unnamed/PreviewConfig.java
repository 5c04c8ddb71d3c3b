// Stand-in for CameraX (PreviewConfig): one back camera whose frames a caller hands in.
package unnamed;

public final class PreviewConfig implements ImageOutputConfig {
    public final OptionsBundle options;

    public PreviewConfig(OptionsBundle options) {
        this.options = options;
    }
}
