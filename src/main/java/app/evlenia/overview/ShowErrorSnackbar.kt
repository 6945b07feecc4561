package app.evlenia.overview

import android.view.View
import com.eldevex.albertheijn.R
import com.google.android.material.snackbar.Snackbar

/** The overview's error as a snackbar: the effect carries no message of its own, so the generic one. */
internal object OverviewError {
    fun showSnackbar(view: View) {
        Snackbar.make(view, R.string.error_generic_message, Snackbar.LENGTH_LONG).show()
    }
}

internal val PurchaseOverviewEffect.ShowError.error: OverviewError get() = OverviewError
