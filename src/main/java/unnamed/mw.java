package unnamed;

import com.google.zxing.InvertedLuminanceSource;

/** The same image with light and dark swapped: ZXing's InvertedLuminanceSource. */
public final class mw extends t30 {
    public mw(t30 delegate) {
        super(new InvertedLuminanceSource(delegate.source));
    }
}
