// Stand-in for CameraX (AspectRatioStrategy): one back camera whose frames a caller hands in.
package unnamed;

public final class ln {
    public static final ln Q = new ln();
}
