// Stand-in for CameraX (ImageProxy.PlaneProxy): one back camera whose frames a caller hands in.
package unnamed;

import java.nio.ByteBuffer;

public final class dv {
    private final int rowStride;
    private final ByteBuffer buffer;

    dv(int rowStride, ByteBuffer buffer) {
        this.rowStride = rowStride;
        this.buffer = buffer;
    }

    public int q() {
        return rowStride;
    }

    public ByteBuffer w() {
        return buffer;
    }
}
