package unnamed;

/**
 * ZXing's HybridBinarizer, filled field by field: a is the source, b the luminance buffer and c
 * the histogram buckets. Decoding hands the source to ZXing's own binarizer.
 */
public final class vt {
    public static final byte[] e = new byte[0];
    public t30 a;
    public byte[] b;
    public int[] c;
}
