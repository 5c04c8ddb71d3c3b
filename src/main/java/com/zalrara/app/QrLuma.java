package com.zalrara.app;

import java.util.Collections;
import java.util.Map;

import unnamed.bd0;
import unnamed.de0;
import unnamed.mw;
import unnamed.na0;
import unnamed.ok;
import unnamed.t30;
import unnamed.v5;
import unnamed.vt;

/**
 * Decodes QR codes from the luminance plane of camera frames, with one reader
 * and one set of hints kept for all frames.
 */
public final class QrLuma {
  public final bd0 reader = new bd0(0);
  /** Decoding hints: text is read as UTF-8. */
  public final Map<ok, Object> hints =
      Collections.singletonMap(
          ok.CHARACTER_SET, "UTF-8");

  /** Decodes one source; null when no code is found. */
  public final String decode(t30 source) {
    try {
      vt binarizer = new vt();
      binarizer.a = source;
      binarizer.b = vt.e;
      binarizer.c = new int[32];
      // The reader and hints are reused for every frame. A de0 from the reader means no code and
      // becomes null.
      return (String) reader.T(new v5(7, binarizer), hints).Q;
    } catch (de0 ignored) {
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
    var source = new na0(
        frameLuma, lineStride, height, (width - size) / 2, (height - size) / 2, size, size);
    String fast = decode(source);
    if (fast != null) {
      return fast;
    }
    return harder ? decode(new mw(source)) : null;
  }
}
