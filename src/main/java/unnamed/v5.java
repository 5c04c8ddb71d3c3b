package unnamed;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.common.HybridBinarizer;

/** ZXing's BinaryBitmap over a binarized source. */
public final class v5 {
    public final BinaryBitmap bitmap;

    public v5(int kind, vt binarizer) {
        this.bitmap = new BinaryBitmap(new HybridBinarizer(binarizer.a.source));
    }
}
