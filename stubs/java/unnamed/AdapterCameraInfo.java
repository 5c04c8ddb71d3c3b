// Stand-in for CameraX (CameraInfo's implementation): one back camera whose frames a caller hands in.
package unnamed;

public final class AdapterCameraInfo implements CameraInfo {
    /** The internal camera info. */
    public final CameraInfo cameraInfo;

    AdapterCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }

    @Override
    public LiveData getCameraState() {
        return cameraInfo.getCameraState();
    }
}
