// Stand-in for CameraX (PreviewView.StreamState): one back camera whose frames a caller hands in.
package unnamed;

public enum jb0 {
    IDLE, STREAMING
}
