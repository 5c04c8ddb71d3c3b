// Stand-in for CameraX (a use case's builder): one back camera whose frames a caller hands in.
package unnamed;

public final class UseCaseConfigBuilder {
    /** The options being set. */
    public final OptionsBundle mutableConfig = new OptionsBundle();
}
