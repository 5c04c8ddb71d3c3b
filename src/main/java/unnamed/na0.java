package unnamed;

import com.google.zxing.PlanarYUVLuminanceSource;

/** A crop of a camera frame's luminance plane: ZXing's PlanarYUVLuminanceSource. */
public final class na0 extends t30 {
    public na0(byte[] yuvData, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(new PlanarYUVLuminanceSource(yuvData, dataWidth, dataHeight, left, top, width, height, false));
    }
}
