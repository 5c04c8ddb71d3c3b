// Stand-in for CameraX (ResolutionStrategy): one back camera whose frames a caller hands in.
package unnamed;

import android.util.Size;

public final class ResolutionStrategy {
    public final Size boundSize;

    /**
     * There is no fallback rule here, unlike CameraX.
     */
    public ResolutionStrategy(Size boundSize) {
        this.boundSize = boundSize;
    }
}
