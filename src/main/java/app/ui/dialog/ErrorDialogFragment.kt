/*
 * Shows a cancellable alert whose title and message depend on the exception kind. DialogHelper
 * picks connection strings for ConnectionException and generic strings otherwise. It stores them
 * in the fragment's arguments under "title" and "message" and adds the fragment with state loss
 * allowed. onCreateDialog reads those arguments back and builds the dialog with a single OK
 * button.
 */
package app.ui.dialog

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.dialog3.setStyledTitle
import nl.ah.appie.framework.network.error.ConnectionException
import nl.ah.appie.framework.network.error.RequestException

internal class ErrorDialogFragment : DialogFragment() {
    object DialogHelper {
        fun showErrorDialog(context: FragmentActivity, exception: RequestException) {
            val type: String
            val message: String
            when (exception) {
                is ConnectionException -> {
                    type = context.getString(R.string.dialog_error_connection_title)
                    message = context.getString(R.string.dialog_error_connection_message)
                }
                else -> {
                    type = context.getString(R.string.dialog_error_unspecific_title)
                    message = context.getString(R.string.dialog_error_unspecific_message)
                }
            }

            val dialogFragment = ErrorDialogFragment().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreateDialog; arguments survive
                    // fragment recreation, unlike constructor parameters.
                    putString("title", type)
                    putString("message", message)
                }
            }

            val fragmentManager = context.supportFragmentManager
            // commitAllowingStateLoss lets this run after the activity saved its state, but the
            // dialog may then be lost on restore.
            fragmentManager.beginTransaction()
                .add(dialogFragment, "b")
                .commitAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val type = args.getString("title")
        val message = args.getString("message")
        // A missing title throws here, while a null message is passed straight to setMessage.
        requireNotNull(type)
        val itemBuilder = AlertDialog.Builder(requireContext())
            .setCancelable(true)
            .setStyledTitle(type)
            .setMessage(message)
            .setPositiveButton(R.string.common_ok, DismissOnClickListener())
        return itemBuilder.create()
    }

    companion object {
        const val DEFAULT_RESULT = 0
    }
}
