/*
 * Builds the alert shown after the app leaves order mode, with a title, a message and a single OK
 * button that runs DialogCancelListener.
 */
package dialog

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog3.setTitleRes

class LeftOrderModeDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling is turned off on the fragment, the builder and the dialog, so back presses
        // and outside touches do nothing and the OK button is the only way to close it.
        isCancelable = false

        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .apply {
                setTitleRes(R.string.title_synced_order_on_removal)
                setMessage(R.string.synced_order_removed)
            }
            .setPositiveButton(R.string.ok, DialogCancelListener())

        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }
}
