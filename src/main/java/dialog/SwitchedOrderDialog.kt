/*
 * Builds the alert shown after the app switches to another order or enters order mode, with a
 * single OK button that runs DialogDismissListener.
 */
package dialog

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.dialog3.setTitleRes

class SwitchedOrderDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Cancelling is disabled on the fragment, the builder and the dialog, so back presses and
        // outside touches are ignored and OK is the only way to close it.
        isCancelable = false

        val alertDialogBuilder = AlertDialog.Builder(requireContext())
            .apply {
                setTitleRes(R.string.title_synced_order_change)
                setMessage(R.string.synced_order_change)
            }
            .setPositiveButton(R.string.ok, DialogDismissListener())

        alertDialogBuilder.setCancelable(false)
        val alertDialog = alertDialogBuilder.create()
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }
}
