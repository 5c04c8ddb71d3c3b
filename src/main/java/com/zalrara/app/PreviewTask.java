package com.zalrara.app;

import android.view.View;

/**
 * Mode 0 schedules a mode-1 copy of itself 500 ms later on the preview view. Any other mode shows
 * decoder.session.
 */
public final class PreviewTask implements Runnable {
    public final int mode;
    public final QrCamera camera;
    public final QrCamera.Decoder decoder;

    public PreviewTask(QrCamera camera, QrCamera.Decoder decoder, int mode) {
        this.mode = mode;
        this.camera = camera;
        this.decoder = decoder;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                View view = camera.previewView;
                // Without a preview view nothing is scheduled, so showImage is never reached from
                // mode 0.
                if (view != null) {
                    view.postDelayed(new PreviewTask(camera, decoder, 1), 500L);
                    return;
                }
                return;
            default:
                camera.showImage(decoder.session, "sin aviso de la vista previa");
                return;
        }
    }
}
