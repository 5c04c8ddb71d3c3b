// Stand-in for CameraX (PreviewConfig): one back camera whose frames a caller hands in.
package unnamed;

public final class ab0 implements zu {
    public final k90 options;

    public ab0(k90 options) {
        this.options = options;
    }
}
