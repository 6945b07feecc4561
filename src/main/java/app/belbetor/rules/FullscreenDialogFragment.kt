/*
 * Sets up a dialog fragment's window so that it copies the host activity's system UI visibility
 * and stays unfocusable until it is shown. Because onCreateView is final, subclasses react to the
 * show event through onDialogShown, which DialogWindowShowListener calls after clearing the flag.
 */
package app.belbetor.rules

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

internal open class FullscreenDialogFragment : BaseDialogFragment() {

    /**
     * Called by DialogWindowShowListener after the window is made focusable; it does nothing by
     * default.
     */
    open fun onDialogShown(dialog: DialogInterface) {}

    final override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val rootView: View? = super.onCreateView(inflater, group, bundle)
        val currentDialog: Dialog? = dialog
        // With no dialog or window, nothing is set up and no show listener is registered, so
        // onDialogShown never fires.
        if (currentDialog != null) {
            val dialogWindow: Window? = currentDialog.window
            if (dialogWindow != null) {
                // Not focusable until shown; the show listener clears the flag again
                dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                // requireActivity throws if the fragment is not attached at this point.
                dialogWindow.decorView.systemUiVisibility = requireActivity().window.decorView.systemUiVisibility
                dialog?.setOnShowListener(DialogWindowShowListener(dialogWindow, this))
            }
        }
        return rootView
    }
}
