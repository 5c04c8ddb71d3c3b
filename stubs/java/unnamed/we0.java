// Stand-in for CameraX (ResolutionSelector): one back camera whose frames a caller hands in.
package unnamed;

public final class we0 {
    public final ln aspectRatio;
    public final xe0 resolution;

    public we0(ln aspectRatio, xe0 resolution) {
        this.aspectRatio = aspectRatio;
        this.resolution = resolution;
    }
}
