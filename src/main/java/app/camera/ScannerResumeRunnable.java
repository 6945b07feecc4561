package app.camera;

import androidx.lifecycle.Lifecycle;

import app.camera.source.Camera2;
import app.helpers.ActivityHelper;

import com.belritra.datacapture.core.source.FrameSourceState;

import scanning.BarcodeCapture;

/**
 * Resumes scanning only if the activity is still alive and resumed when this runs.
 */
public final class ScannerResumeRunnable implements Runnable {
    public final BaseScanActivity owner;

    public ScannerResumeRunnable(BaseScanActivity baseScanActivity) {
        this.owner = baseScanActivity;
    }

    @Override
    public final void run() {
        BaseScanActivity this_ = this.owner;
        // Cleared first, but the flag is checked again after the camera switch in case that call
        // paused scanning.
        this_.scanningPaused = false;
        if (ActivityHelper.isAlive(this_) && this_.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            Camera2 camera = this_.camera;
            if (camera != null) {
                camera.switchState(FrameSourceState.ON);
            }
            if (!this_.scanningPaused) {
                BarcodeCapture barcodeCapture = this_.barcodeCapture;
                // Camera and capture may still be unset, so each is null-checked before use.
                if (barcodeCapture != null) {
                    barcodeCapture.scanner.capture.setEnabled(true);
                }
            }
        }
    }
}
