/*
 * Shows an indefinite snackbar with the camera_might_not_zoom text. Its learn_more action calls
 * markMessageSeen on the activity's baseBarcodeScanPresenter, and the bar is styled before it is
 * shown.
 */
package app.camera

import com.eldevex.albertheijn.R

import android.view.View
import app.ui.style.SnackbarStyler
import com.google.android.material.snackbar.Snackbar

internal class CrappyCameraSnackbarTask(private val view: View, private val activity: BaseScanActivity) :
    Runnable {
    override fun run() {
        val snackbar = Snackbar.make(view, R.string.camera_might_not_zoom, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.learn_more) {
            activity.baseBarcodeScanPresenter.markMessageSeen()
        }
        // Default snackbar colours (the decompiled call passed the default-argument mask 15).
        SnackbarStyler.style(snackbar)
        snackbar.show()
    }
}
