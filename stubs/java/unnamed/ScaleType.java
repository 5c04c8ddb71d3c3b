// Stand-in for CameraX (PreviewView.ScaleType): one back camera whose frames a caller hands in.
package unnamed;

/**
 * Only two of CameraX's six scale types are here.
 */
public enum ScaleType {
    FILL_CENTER, FIT_CENTER
}
