/*
 * Feeds planes from QrFrames to the decoder. decodeFrame takes the plane, the row stride, the
 * width, the height and a flag for the harder pass, and gives back the text or null.
 */
package com.zalrara.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class QrLumaTest {
    private final QrLuma luma = new QrLuma();

    @Test
    public void framesTooSmallForTheirSizeGiveNothing() throws Exception {
        byte[] frame = QrFrames.frame("zalrara://chat/42", 200, 200, 10, 10, 180, false);
        assertEquals("zalrara://chat/42", luma.decodeFrame(frame, 200, 200, 200, false));
        // A width wider than the stride gives null, and so do a stride of 199 and a zero height
        // below.
        assertNull(luma.decodeFrame(frame, 200, 200, 201, false));
        assertNull(luma.decodeFrame(frame, 199, 200, 200, false));
        assertNull(luma.decodeFrame(frame, 200, 0, 200, false));
    }

    @Test
    public void onlyTheCentredSquareOfAWideFrameIsRead() throws Exception {
        // 320×200 with 16 bytes of row padding: the square spans x 60..259.
        assertEquals("zalrara://chat/1",
                luma.decodeFrame(QrFrames.frame("zalrara://chat/1", 336, 200, 70, 10, 180, false), 336, 320, 200, false));
        // This code lies at x 0..119, mostly left of the square at 60..259, so even the harder
        // pass finds nothing.
        assertNull(luma.decodeFrame(QrFrames.frame("zalrara://chat/1", 336, 200, 0, 40, 120, false), 336, 320, 200, true));
    }

    @Test
    public void invertedCodesAreReadOnlyOnTheHarderPass() throws Exception {
        byte[] frame = QrFrames.frame("zalrara://chat/9", 200, 200, 10, 10, 180, true);
        assertNull(luma.decodeFrame(frame, 200, 200, 200, false));
        assertEquals("zalrara://chat/9", luma.decodeFrame(frame, 200, 200, 200, true));
    }
}
