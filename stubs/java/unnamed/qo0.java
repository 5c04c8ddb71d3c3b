// Stand-in for CameraX (ProcessCameraProvider.getInstance): one back camera whose frames a caller hands in.
package unnamed;

import android.content.Context;

public final class qo0 {
    private static final bc0 PROVIDER = new bc0();

    /** The provider, ready at once. */
    public static a30 e(Context context) {
        return new a30(PROVIDER);
    }
}
