package unnamed;

import com.google.zxing.LuminanceSource;

/** A greyscale image to decode: wraps ZXing's LuminanceSource. */
public class t30 {
    public final LuminanceSource source;

    public t30(LuminanceSource source) {
        this.source = source;
    }
}
