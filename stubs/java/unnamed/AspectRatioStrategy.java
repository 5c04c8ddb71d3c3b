// Stand-in for CameraX (AspectRatioStrategy): one back camera whose frames a caller hands in.
package unnamed;

public final class AspectRatioStrategy {
    /**
     * The strategy holds no ratio or fallback rule here, unlike CameraX's 16:9 auto-fallback one.
     */
    public static final AspectRatioStrategy RATIO_16_9_FALLBACK_AUTO_STRATEGY = new AspectRatioStrategy();
}
