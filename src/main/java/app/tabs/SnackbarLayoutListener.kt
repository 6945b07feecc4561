/*
 * Shows the indefinite snackbar on the first layout change of the view it is added to. It then
 * stores the snackbar on the TabActivity, so a later false value in TabActionsFunction kind 0 can
 * dismiss it.
 */
package app.tabs

import android.view.View
import app.ui.style.SnackbarStyler
import com.google.android.material.snackbar.Snackbar
import nl.ah.appie.app.tabs.TabActivity

class SnackbarLayoutListener(private val activity: TabActivity) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Removing itself first makes the listener fire once, so later layout passes don't stack
        // more snackbars.
        v.removeOnLayoutChangeListener(this)
        val parentView = activity.binding.navFragmentHost
        // This setup must match the laid-out path in TabActivity so the offline snackbar
        // looks and acts the same.
        val snackbar = Snackbar.make(parentView, 2131951772, Snackbar.LENGTH_INDEFINITE)
        val dismissListener = SnackbarDismissListener(snackbar)
        snackbar.setAction(2131951774, dismissListener)
        SnackbarStyler.style(snackbar)
        snackbar.show()
        activity.snackbar = snackbar
    }
}
