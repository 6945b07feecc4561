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
        fun onDialogButtonClicked(dialog: AlertDialogFragment, whichButton: Int, extra: Bundle?): Boolean =
            onDialogButtonClick(dialog, whichButton, extra)

        /** The same tap, for listeners that handle it under this name; true when handled. */
        fun onDialogButtonClick(dialog: AlertDialogFragment, which: Int, arguments: Bundle?): Boolean = false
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

    /** Builds the dialog from string resources (0 for none). */
    class Builder {
        var message: Int = 0
        var positiveButton: Int = 0
        var negativeButton: Int = 0
        var cancelable: Boolean = true

        fun build(): AlertDialogFragment = AlertDialogFragment().also {
            it.arguments = Bundle().apply {
                putInt(KEY_MESSAGE, message)
                putInt(KEY_POSITIVE, positiveButton)
                putInt(KEY_NEGATIVE, negativeButton)
            }
            it.isCancelable = cancelable
        }
    }

    companion object {
        const val KEY_MESSAGE = "message"
        const val KEY_POSITIVE = "positiveButton"
        const val KEY_NEGATIVE = "negativeButton"
        const val KEY_EXTRA = "extra"
    }
}
