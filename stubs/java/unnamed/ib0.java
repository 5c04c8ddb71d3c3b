// Stand-in for CameraX (PreviewView.ScaleType): one back camera whose frames a caller hands in.
package unnamed;

public enum ib0 {
    FILL_CENTER, FIT_CENTER
}
