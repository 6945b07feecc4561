/*
 * Builds a modal alert dialog from an ActionRequiredMessage read from the fragment arguments under
 * MESSAGE_KEY. Layout, title and body are set only when present, and the positive button is always
 * added, while neutral and negative buttons appear only when the message has those actions. Each
 * button listener receives its action and the context. Cancelling by back press or by touching
 * outside is turned off, so the user has to pick a button.
 */
package app.message.handlers

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.bundle2.ParcelableCompat
import app.dialog3.setStyledTitle
import messages.ActionRequiredMessage

// Argument key under which the message is handed to the dialog.
internal const val MESSAGE_KEY = "MESSAGE_KEY"

class MessageDialogFragment: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        // A missing argument throws IllegalStateException through error, since the dialog cannot
        // be built without its message.
        val message = ParcelableCompat.getParcelable(requireArguments(), MESSAGE_KEY, ActionRequiredMessage::class.java)
            ?: error("Parcelable with key $MESSAGE_KEY not found")
        // DialogFragment sets the dialog cancelable from its own flag after this, so it is cleared
        // too.
        isCancelable = false
        val builder = AlertDialog.Builder(context).apply {
            setCancelable(false)

            // viewLayout is converted with toInt and passed to setView as a layout resource id.
            message.viewLayout?.let { setView(it.toInt()) }
            message.title?.let { setStyledTitle(it) }
            message.body?.let { setMessage(it) }

            val positiveAction = message.positiveAction
            setPositiveButton(positiveAction.title, PositiveActionListener(positiveAction, context))

            message.neutralAction?.let {
                setNeutralButton(it.title, NeutralActionListener(it, context))
            }

            message.negativeAction?.let {
                setNegativeButton(it.title, NegativeActionListener(it, context))
            }
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }
}
