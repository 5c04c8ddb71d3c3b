package unnamed;

/** No code could be read: ZXing's ReaderException. */
public final class de0 extends Exception {
    public de0(Throwable cause) {
        super(cause);
    }
}
