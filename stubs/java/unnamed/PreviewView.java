// Stand-in for CameraX (PreviewView): one back camera whose frames a caller hands in.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class PreviewView extends FrameLayout {
    private final LiveData streamState = new LiveData();
    private ImplementationMode implementationMode;
    private ScaleType scaleType;

    public PreviewView(Context context) {
        super(context);
    }

    /**
     * The mode is only stored, as is the scale type, while CameraX uses both to lay out the
     * preview.
     */
    public void setImplementationMode(ImplementationMode mode) {
        implementationMode = mode;
    }

    public void setScaleType(ScaleType type) {
        scaleType = type;
    }

    /** The view takes the preview's frames itself. */
    public PreviewView getSurfaceProvider() {
        return this;
    }

    /** StreamState.STREAMING while the camera's preview shows. */
    public LiveData getPreviewStreamState() {
        return streamState;
    }
}
