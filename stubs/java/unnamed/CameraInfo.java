// Stand-in for CameraX (CameraInfo): one back camera whose frames a caller hands in.
package unnamed;

public interface CameraInfo {
    /** The camera state, a CameraState. */
    LiveData getCameraState();
}
