// Stand-in for CameraX (ImageAnalysisAbstractAnalyzer): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class ImageAnalysisAbstractAnalyzer {
    private Executor executor;
    private Analyzer analyzer;

    public synchronized void setAnalyzer(Executor executor, Analyzer analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Hands the frame to the analyzer on its executor, or closes it when there is none. */
    synchronized void analyze(ImageProxy image) {
        if (executor == null || analyzer == null) {
            image.close();
            return;
        }
        Analyzer target = analyzer;
        executor.execute(() -> target.analyze(image));
    }
}
