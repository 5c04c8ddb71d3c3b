// Stand-in for CameraX (PreviewView.StreamState): one back camera whose frames a caller hands in.
package unnamed;

public enum StreamState {
    IDLE, STREAMING
}
