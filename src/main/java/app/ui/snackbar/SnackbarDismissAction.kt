package app.ui.snackbar

import androidx.compose.material3.SnackbarData
import kotlin.Unit

class SnackbarDismissAction(val snackbarData: SnackbarData) : Function0<Unit> {

    /**
     * Dismissing completes the pending showSnackbar call for this snackbar data.
     */
    override fun invoke() {
        val this_capture = this
        this_capture.snackbarData.dismiss()
    }
}
