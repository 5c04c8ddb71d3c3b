package com.zalrara.app;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.Map;

/**
 * Decodes QR codes from the luminance plane of camera frames, with one reader
 * and one set of hints kept for all frames.
 */
public final class QrLuma {
  public final QRCodeReader reader = new QRCodeReader();
  /** Decoding hints: text is read as UTF-8. */
  public final Map<DecodeHintType, Object> hints =
      Collections.singletonMap(
          DecodeHintType.CHARACTER_SET, "UTF-8");

  /** Decodes one source; null when no code is found. */
  public final String decode(LuminanceSource source) {
    try {
      // The reader and hints are reused for every frame. A ReaderException from the reader means no
      // code and becomes null.
      return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
    } catch (ReaderException ignored) {
      return null;
    }
  }

  /**
   * Decodes the centred square of a frame. Returns null when the buffer does not
   * fit the given size or no code is found; with {@code harder} a second pass
   * over the same area is tried.
   */
  public final String decodeFrame(byte[] frameLuma, int lineStride, int width, int height, boolean harder) {
    // The last row needs only width bytes: stride 1280, 720 rows and width 1280 need 719×1280+1280
    // = 921,600.
    if (width <= 0 || height <= 0 || lineStride < width
        || frameLuma.length < (height - 1) * lineStride + width) {
      return null;
    }
    // A 1280×720 frame gives a 720×720 square starting at x 280, y 0.
    int size = Math.min(width, height);
    var source = new PlanarYUVLuminanceSource(
        frameLuma, lineStride, height, (width - size) / 2, (height - size) / 2, size, size, false);
    String fast = decode(source);
    if (fast != null) {
      return fast;
    }
    return harder ? decode(new InvertedLuminanceSource(source)) : null;
  }
}
