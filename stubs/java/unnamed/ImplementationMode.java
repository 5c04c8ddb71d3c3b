// Stand-in for CameraX (PreviewView.ImplementationMode): one back camera whose frames a caller hands in.
package unnamed;

public enum ImplementationMode {
    PERFORMANCE, COMPATIBLE
}
