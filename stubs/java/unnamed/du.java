// Stand-in for CameraX (ImageAnalysis.Analyzer): one back camera whose frames a caller hands in.
package unnamed;

public interface du {
    void d(ai0 image);
}
