/*
 * Shows the required "notice" argument in an AlertDialog that closes itself after DELAY_SECONDS.
 * onCreateDialog posts a DismissRunnable on the main looper and builds a DialogDismissListener
 * from the same handler and task. onDismiss passes each dismissal on to that listener.
 */
package app.dialog2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.helpers.getRequiredStringArgument
import ui.binding.ConstraintLayoutBinding
import java.util.concurrent.TimeUnit

class NoticeDialogFragment : DialogFragment() {
    @JvmField
    var dismissAction: (() -> Unit)? = null

    /**
     * This stays null until onCreateDialog runs, so a dismissal before then passes nothing on.
     */
    private var dismissListener: DialogInterface.OnDismissListener? = null

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Get the layout inflater
        val inflater = LayoutInflater.from(context)

        // Inflate and bind the layout for the dialog
        val binding = ConstraintLayoutBinding.inflate(inflater)

        binding.textLabel.text =
            getRequiredStringArgument("notice")

        val dialog = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .create()

        val handler = Handler(Looper.getMainLooper())
        val dismissTask = DismissRunnable(dialog, this)

        // The listener gets the same handler and task that are posted below. It is set on the
        // dialog and also kept for onDismiss.
        dismissListener = DialogDismissListener(handler, dismissTask, this)
        dialog.setOnDismissListener(dismissListener)

        // The task is posted to the main looper, so it runs on the UI thread three seconds after
        // the dialog is created.
        handler.postDelayed(dismissTask, TimeUnit.SECONDS.toMillis(DELAY_SECONDS))

        // Create the AlertDialog object and return it
        return dialog
    }

    private companion object {
        const val DELAY_SECONDS = 3L
    }
}
