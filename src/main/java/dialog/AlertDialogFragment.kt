package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A message dialog whose buttons and cancel go to the hosting activity when it is a [DialogListener]; its
 * arguments hold the message, the button labels (string resources) and an extra bundle handed back on a click.
 */
class AlertDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    interface DialogListener {
        /** The dialog was cancelled; true when handled. */
        fun onDialogCancelled(dialog: AlertDialogFragment): Boolean = false

        /** A button ([whichButton] as [DialogInterface]'s BUTTON_* values) was tapped; true when handled. */
        fun onDialogButtonClicked(dialog: AlertDialogFragment, whichButton: Int, extra: Bundle?): Boolean
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        return AlertDialog.Builder(requireContext()).apply {
            args.getInt(KEY_MESSAGE).takeIf { it != 0 }?.let { setMessage(it) }
            args.getInt(KEY_POSITIVE).takeIf { it != 0 }?.let { setPositiveButton(it, this@AlertDialogFragment) }
            args.getInt(KEY_NEGATIVE).takeIf { it != 0 }?.let { setNegativeButton(it, this@AlertDialogFragment) }
        }.create()
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        (activity as? DialogListener)?.onDialogButtonClicked(this, which, arguments?.getBundle(KEY_EXTRA))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? DialogListener)?.onDialogCancelled(this)
    }

    companion object {
        const val KEY_MESSAGE = "message"
        const val KEY_POSITIVE = "positiveButton"
        const val KEY_NEGATIVE = "negativeButton"
        const val KEY_EXTRA = "extra"
    }
}
