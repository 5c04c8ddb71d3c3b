// Stand-in for CameraX (ProcessCameraProvider): one back camera whose frames a caller hands in.
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class bc0 {
    /** The analysis bound to the open camera, which frames go to. */
    private static volatile hu bound;
    private id camera;
    private za0 preview;

    /** Whether a camera answers the selector: only the back one is here. */
    public boolean b(pf selector) {
        return selector == pf.c;
    }

    /** Opens the camera for the two use cases; the preview starts streaming. */
    public id a(f20 owner, pf selector, za0 preview, hu analysis) {
        if (!b(selector)) {
            throw new IllegalArgumentException("no camera for the selector");
        }
        camera = new id();
        camera.state.setValue(new s8(3, null));
        this.preview = preview;
        kb0 view = preview.surfaceProvider;
        if (view != null) {
            preview.q.execute(() -> view.getPreviewStreamState().setValue(jb0.STREAMING));
        }
        bound = analysis;
        return camera;
    }

    /** Unbinds the use cases; the camera closes. */
    public void c(Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase == bound) {
                bound = null;
            }
            if (useCase == preview && preview.surfaceProvider != null) {
                preview.surfaceProvider.getPreviewStreamState().setValue(jb0.IDLE);
                preview = null;
            }
        }
        if (camera != null) {
            camera.state.setValue(new s8(5, null));
            camera = null;
        }
    }

    /**
     * The camera's next frame: a luminance plane of height rows of rowStride bytes. Like a camera
     * whose images are all in use, it returns once the analyzer closed the image (5 s at most).
     */
    public static void frame(byte[] luma, int width, int height, int rowStride) throws InterruptedException {
        hu analysis = bound;
        if (analysis != null && analysis.c == 1) {
            ai0 image = new ai0(width, height, new dv(rowStride, ByteBuffer.wrap(luma)));
            analysis.q.analyze(image);
            image.closed.await(5, TimeUnit.SECONDS);
        }
    }
}
