package barcodescan

import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

/**
 * Answers the camera permission request of a scanning screen: a grant readies the camera, a denial
 * is reported to the screen.
 */
class CameraPermissionListener(private val view: BarcodeScanView) : PermissionListener {

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        view.onCameraReady()
    }

    override fun onPermissionDenied(response: PermissionDeniedResponse) {
        view.onCameraPermissionDenied()
    }

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
