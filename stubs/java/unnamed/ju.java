// Stand-in for CameraX (ImageAnalysisAbstractAnalyzer): one back camera whose frames a caller hands in.
package unnamed;

import java.util.concurrent.Executor;

public final class ju {
    private Executor executor;
    private du analyzer;

    public synchronized void i(Executor executor, du analyzer) {
        this.executor = executor;
        this.analyzer = analyzer;
    }

    /** Hands the frame to the analyzer on its executor, or closes it when there is none. */
    synchronized void analyze(ai0 image) {
        if (executor == null || analyzer == null) {
            image.close();
            return;
        }
        du target = analyzer;
        executor.execute(() -> target.d(image));
    }
}
