// Stand-in for CameraX (ImageAnalysis.Analyzer): one back camera whose frames a caller hands in.
package unnamed;

public interface Analyzer {
    void analyze(ImageProxy image);
}
