// Stand-in for CameraX (ImageProxy): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class ImageProxy {
    public final int width;
    public final int height;
    private final PlaneProxy[] planes;
    final CountDownLatch closed = new CountDownLatch(1);

    ImageProxy(int width, int height, PlaneProxy luma) {
        this.width = width;
        this.height = height;
        // The image has only the luminance plane, whereas a CameraX YUV_420_888 image has three.
        this.planes = new PlaneProxy[]{luma};
    }

    public PlaneProxy[] getPlanes() {
        return planes;
    }

    public void close() {
        closed.countDown();
    }
}
