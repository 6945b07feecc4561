/*
 * Reacts to the result of the camera permission check started in BaseScanActivity.onStart, and
 * uses the activity's camera, capture and presenter.
 */
package app.camera

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.belritra.datacapture.core.source.FrameSourceState

/**
 * Custom permismissions listener which will listen for user callback response to an
 * opened android.permission.CAMERA permission request
 */
class CameraPermissionListener(
    private val activity: BaseScanActivity
) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        activity.apply {
            baseBarcodeScanPresenter.showCrappyCameraMessage()
            // Capture is re-enabled only when scanning was not paused, so a pause survives a
            // restart.
            camera?.switchToDesiredState(FrameSourceState.ON)

            if (!scanningPaused) {
                barcodeCapture?.isEnabled = true
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(
        permission: PermissionRequest,
        token: PermissionToken
    ) {
        // Pass the permission back to the library
        token.continuePermissionRequest()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        activity.apply {
            // A permanent denial calls openCamera on the presenter; any other denial calls
            // closeCamera.
            if (response.isPermanentlyDenied) {
                baseBarcodeScanPresenter.openCamera()
            } else {
                baseBarcodeScanPresenter.closeCamera()
            }
        }
    }
}
