package unnamed;

/** Decoding hints: ZXing's DecodeHintType of the same name. */
public enum ok {
    CHARACTER_SET
}
