// Stand-in for CameraX (ResolutionSelector): one back camera whose frames a caller hands in.
package unnamed;

public final class ResolutionSelector {
    public final AspectRatioStrategy aspectRatio;
    public final ResolutionStrategy resolution;

    public ResolutionSelector(AspectRatioStrategy aspectRatio, ResolutionStrategy resolution) {
        this.aspectRatio = aspectRatio;
        this.resolution = resolution;
    }
}
