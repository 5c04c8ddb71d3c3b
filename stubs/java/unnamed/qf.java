// Stand-in for CameraX (CameraState): one back camera whose frames a caller hands in.
package unnamed;

public interface qf {
}
