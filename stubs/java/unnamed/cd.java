// Stand-in for CameraX (a use case's builder): one back camera whose frames a caller hands in.
package unnamed;

public final class cd {
    /** The options being set. */
    public final k90 b = new k90();

    public cd(int kind) {
    }
}
