package unnamed;

import android.content.pm.PackageManager;

/** The contract of a request for one permission: the answer is whether it was granted. */
public final class RequestPermission {
    public Object parseResult(int[] grantResults) {
        return grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
