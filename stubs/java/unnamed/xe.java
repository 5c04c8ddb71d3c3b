// Stand-in for CameraX (CameraInfo): one back camera whose frames a caller hands in.
package unnamed;

public interface xe {
    /** The camera state, an s8. */
    e30 b();
}
