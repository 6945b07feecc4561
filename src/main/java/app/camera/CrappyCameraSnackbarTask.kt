package app.camera

import com.eldevex.albertheijn.R

import android.view.View
import app.ui.style.SnackbarStyler
import com.google.android.material.snackbar.Snackbar

internal class CrappyCameraSnackbarTask(private val view: View, private val activity: BaseScanActivity) :
    Runnable {
    override fun run() {
        // Indefinite length: the snackbar stays until it is dismissed or replaced.
        val snackbar = Snackbar.make(view, R.string.camera_might_not_zoom, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.learn_more) {
            activity.openHelpLink(ArticleLink.CRAPPY_CAMERA)
        }
        // Styles the snackbar with the arguments 0, 0 and 15 before it is shown.
        SnackbarStyler.style(snackbar, 0, 0, 15)
        snackbar.show()
    }
}
