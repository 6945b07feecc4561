/*
 * Sets equal margins on all four sides of a snackbar's view, converting dp to pixels with the
 * screen density.
 */
package helpers

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar

/** Snackbars that float: a margin of 8 dp around the bar. */
object SnackbarHelper {

    fun setMargins(snackbar: Snackbar) {
        val view = snackbar.view
        // At density 1.5 this is 12 px; toInt drops any fraction.
        val margin = (MARGIN_DP * view.resources.displayMetrics.density).toInt()
        // A view whose params carry no margins is left as it is.
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.setMargins(margin, margin, margin, margin)
        view.layoutParams = params
    }

    private const val MARGIN_DP = 8
}
