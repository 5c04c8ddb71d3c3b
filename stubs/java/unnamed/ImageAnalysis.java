// Stand-in for CameraX (ImageAnalysis): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class ImageAnalysis {
    public static final int ACTIVE = 1;
    public static final int INACTIVE = 2;
    public final ImageAnalysisConfig config;
    /** The lock that guards the analyzer. */
    public final Object analysisLock = new Object();
    public final ImageAnalysisAbstractAnalyzer abstractAnalyzer = new ImageAnalysisAbstractAnalyzer();
    public Executor subscribedAnalyzerExecutor;
    public Analyzer subscribedAnalyzer;
    /** Only an active analysis gets frames. */
    public int state = INACTIVE;

    public ImageAnalysis(ImageAnalysisConfig config) {
        this.config = config;
    }

    public void notifyActive() {
        state = ACTIVE;
        notifyState();
    }

    /** Tells the camera the state; the stand-in's camera reads it itself. */
    public void notifyState() {
    }
}
