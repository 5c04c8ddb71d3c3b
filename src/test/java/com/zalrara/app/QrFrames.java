/*
 * Builds luminance planes that hold a QR code, for the decoder and camera tests. ZXing's
 * QRCodeWriter gives a size by size matrix, the whole plane is filled with the background value,
 * and then the dark value is written at the offset of every set bit.
 */
package com.zalrara.app;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

/** Luminance planes with a QR code drawn in, as a camera would see it. */
final class QrFrames {
    /** rowStride bytes a row; the code is size px square at (left, top), dark on light unless inverted. */
    static byte[] frame(String text, int rowStride, int height, int left, int top, int size, boolean inverted)
            throws WriterException {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] luma = new byte[rowStride * height];
        Arrays.fill(luma, (byte) (inverted ? 0 : 255));
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                if (code.get(x, y)) {
                    // The index is row times stride plus column. Bytes past the width in each row
                    // keep the background, and a code that does not fit inside the plane makes
                    // this write throw.
                    luma[(top + y) * rowStride + left + x] = (byte) (inverted ? 255 : 0);
                }
            }
        }
        return luma;
    }
}
