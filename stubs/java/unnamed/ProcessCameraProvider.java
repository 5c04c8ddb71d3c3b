// Stand-in for CameraX (ProcessCameraProvider): one back camera whose frames a caller hands in.
package unnamed;

import android.content.Context;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider PROVIDER = new ProcessCameraProvider();
    /** The analysis bound to the open camera, which frames go to. */
    private static volatile ImageAnalysis bound;
    private Camera camera;
    private Preview preview;

    /** The provider, ready at once. */
    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        return Futures.immediateFuture(PROVIDER);
    }

    /** Whether a camera answers the selector: only the back one is here. */
    public boolean hasCamera(CameraSelector selector) {
        return selector == CameraSelector.DEFAULT_BACK_CAMERA;
    }

    /** Opens the camera for the two use cases; the preview starts streaming. */
    public Camera bindToLifecycle(LifecycleHost owner, CameraSelector selector, Preview preview, ImageAnalysis analysis) {
        // The owner is ignored and the camera opens at once, whereas CameraX opens it only while
        // the owner's lifecycle is started.
        if (!hasCamera(selector)) {
            throw new IllegalArgumentException("no camera for the selector");
        }
        camera = new Camera();
        camera.state.setValue(new CameraState(CameraState.OPEN, null));
        this.preview = preview;
        PreviewView view = preview.surfaceProvider;
        if (view != null) {
            preview.surfaceProviderExecutor.execute(() -> view.getPreviewStreamState().setValue(StreamState.STREAMING));
        }
        bound = analysis;
        return camera;
    }

    /** Unbinds the use cases; the camera closes. */
    public void unbind(Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase == bound) {
                bound = null;
            }
            if (useCase == preview && preview.surfaceProvider != null) {
                preview.surfaceProvider.getPreviewStreamState().setValue(StreamState.IDLE);
                preview = null;
            }
        }
        // The camera closes whichever use cases were passed, while CameraX keeps it open as long
        // as other bound use cases remain.
        if (camera != null) {
            camera.state.setValue(new CameraState(CameraState.CLOSED, null));
            camera = null;
        }
    }

    /**
     * The camera's next frame: a luminance plane of height rows of rowStride bytes. Like a camera
     * whose images are all in use, it returns once the analyzer closed the image (5 s at most).
     */
    public static void frame(byte[] luma, int width, int height, int rowStride) throws InterruptedException {
        ImageAnalysis analysis = bound;
        if (analysis != null && analysis.state == ImageAnalysis.ACTIVE) {
            ImageProxy image = new ImageProxy(width, height, new PlaneProxy(rowStride, ByteBuffer.wrap(luma)));
            analysis.abstractAnalyzer.analyze(image);
            image.closed.await(5, TimeUnit.SECONDS);
        }
    }
}
