/*
 * Runs when a dialog from FullscreenDialogFragment appears. It makes the window focusable again,
 * pushes the changed attributes through the activity's WindowManager, and then calls the
 * fragment's onDialogShown.
 */
package app.belbetor.rules

import android.content.Context
import android.content.DialogInterface
import android.view.Window
import android.view.WindowManager

internal class DialogWindowShowListener(
    val window: Window,
    val fragment: FullscreenDialogFragment
) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        val dialogWindow = window
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        val activity = fragment.activity
        // The layout update is skipped when the fragment has no activity or the activity is
        // finishing.
        if (activity != null && !activity.isFinishing) {
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            try {
                // An IllegalArgumentException, thrown when the decor view is not attached to this
                // window manager, is swallowed.
                windowManager.updateViewLayout(dialogWindow.decorView, dialogWindow.attributes)
            } catch (e: IllegalArgumentException) {
            }
        }
        // A null dialog throws NullPointerException before onDialogShown runs.
        fragment.onDialogShown(dialog!!)
    }
}
