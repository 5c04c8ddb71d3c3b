// Stand-in for CameraX (ImageProxy.PlaneProxy): one back camera whose frames a caller hands in.
package unnamed;

import java.nio.ByteBuffer;

public final class PlaneProxy {
    private final int rowStride;
    private final ByteBuffer buffer;

    PlaneProxy(int rowStride, ByteBuffer buffer) {
        this.rowStride = rowStride;
        this.buffer = buffer;
    }

    public int getRowStride() {
        return rowStride;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
