package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ReaderException;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/** ZXing's QRCodeReader. */
public final class bd0 {
    private final QRCodeReader reader = new QRCodeReader();

    public bd0(int kind) {
    }

    /** Reads one QR code; Q of the result is its text. */
    public Result T(v5 image, Map<ok, Object> hints) throws de0 {
        Map<DecodeHintType, Object> zxingHints = new EnumMap<>(DecodeHintType.class);
        for (Map.Entry<ok, Object> hint : hints.entrySet()) {
            zxingHints.put(DecodeHintType.valueOf(hint.getKey().name()), hint.getValue());
        }
        try {
            return new Result(reader.decode(image.bitmap, zxingHints).getText());
        } catch (ReaderException e) {
            throw new de0(e);
        }
    }

    public static final class Result {
        public final String Q;

        Result(String text) {
            this.Q = text;
        }
    }
}
