/*
 * Adapts one of two screen callbacks to a single-argument function, with the branch fixed by the
 * id given at construction: id 0 passes an entered code on, and any other id applies barcode view
 * data to the camera and progress indicator. Target and argument casts are unchecked, so a
 * mismatch throws ClassCastException.
 */
package app.belbetor.checkout

import android.view.View
import base.ActivityBase
import nl.ah.appie.barcode.scanner.BarcodeActivity
import nl.ah.appie.belbetor.checkout.BelbetorCheckoutActivity
import al.BarcodeViewData

/**
 * Branch 0 needs a BelbetorCheckoutActivity target, every other id a BarcodeActivity.
 */
class BarcodeProgressFunction(
    val target: ActivityBase?,
    val id: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        when (id) {
            0 -> {
                // Nullable cast: a null code is forwarded rather than rejected.
                val code = p0 as String?
                (target as BelbetorCheckoutActivity).checkoutViewModel.onCodeEntered(code)
            }

            else -> {
                val viewData = p0 as BarcodeViewData
                val activity = target as BarcodeActivity
                if (viewData.isCameraActive) {
                    activity.startCamera(0L)
                } else {
                    activity.stopCamera()
                }
                // GONE rather than INVISIBLE, so the indicator frees its layout space while idle.
                if (viewData.isLoading) {
                    activity.binding.progressIndicator.visibility = View.VISIBLE
                } else {
                    activity.binding.progressIndicator.visibility = View.GONE
                }
            }
        }
    }
}
