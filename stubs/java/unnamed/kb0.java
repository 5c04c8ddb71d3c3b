// Stand-in for CameraX (PreviewView): one back camera whose frames a caller hands in.
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public final class kb0 extends FrameLayout {
    private final e30 streamState = new e30();
    private hb0 implementationMode;
    private ib0 scaleType;

    public kb0(Context context) {
        super(context);
    }

    public void setImplementationMode(hb0 mode) {
        implementationMode = mode;
    }

    public void setScaleType(ib0 type) {
        scaleType = type;
    }

    /** The view takes the preview's frames itself. */
    public kb0 getSurfaceProvider() {
        return this;
    }

    /** jb0.STREAMING while the camera's preview shows. */
    public e30 getPreviewStreamState() {
        return streamState;
    }
}
