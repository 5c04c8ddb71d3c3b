// Stand-in for CameraX (ImageOutputConfig): one back camera whose frames a caller hands in.
package unnamed;

public interface zu {
    /** The option key of the resolution selector. */
    String s = "resolutionSelector";

    /** Checks a config before use; the stand-in takes no target size that could conflict. */
    static void L(zu config) {
    }
}
