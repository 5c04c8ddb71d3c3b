// Stand-in for CameraX (Camera): one back camera whose frames a caller hands in.
package unnamed;

public final class Camera {
    /** The camera's state, a CameraState. */
    final LiveData state = new LiveData();
    private final AdapterCameraInfo info = new AdapterCameraInfo(() -> state);

    public CameraInfo getCameraInfo() {
        return info;
    }
}
