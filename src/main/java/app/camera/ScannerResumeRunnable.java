/*
 * Resumes scanning for a scan activity: it clears the paused flag, then, only if the activity is
 * alive and its lifecycle state is RESUMED, switches the camera on and enables barcode capture.
 */
package app.camera;

import androidx.lifecycle.Lifecycle;

import app.helpers.ActivityHelper;

import com.belritra.datacapture.barcode.capture.BarcodeCapture;
import com.belritra.datacapture.core.source.Camera;
import com.belritra.datacapture.core.source.FrameSourceState;

public final class ScannerResumeRunnable implements Runnable {
    public final BaseScanActivity owner;

    public ScannerResumeRunnable(BaseScanActivity baseScanActivity) {
        this.owner = baseScanActivity;
    }

    @Override
    public final void run() {
        BaseScanActivity this_ = this.owner;
        this_.setScanningPaused(false);
        if (ActivityHelper.isAlive(this_) && this_.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            Camera camera = this_.getCamera();
            if (camera != null) {
                camera.switchToDesiredState(FrameSourceState.ON);
            }
            // Capture is enabled only while the paused flag is still false; a missing camera or
            // capture object is skipped rather than treated as an error.
            if (!this_.getScanningPaused()) {
                BarcodeCapture barcodeCapture = this_.getBarcodeCapture();
                if (barcodeCapture != null) {
                    barcodeCapture.setEnabled(true);
                }
            }
        }
    }
}
