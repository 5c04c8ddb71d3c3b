// Stand-in for CameraX (ResolutionStrategy): one back camera whose frames a caller hands in.
package unnamed;

import android.util.Size;

public final class xe0 {
    public final Size boundSize;

    public xe0(Size boundSize) {
        this.boundSize = boundSize;
    }
}
