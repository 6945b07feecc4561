/*
 * Asks the user to confirm before leaving the app for an external URL, and also acts as that
 * dialog's listener. The destination travels in the positive button's bundle, so the listener
 * reads it back from the click data rather than holding any state. On confirm it starts an
 * ACTION_VIEW intent; if no app can handle it, a confirm dialog is shown instead.
 */
package app.compose2

import com.eldevex.albertheijn.R

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import app.dialog3.AlertDialogFragment
import app.dialog3.AlertDialogFragment.AlertDialogBuilder
import app.dialog3.AlertDialogFragment.AlertDialogListener
import app.dialog3.showIfNotShown
import app.ui.confirm.ConfirmDialogFragment

object ExternalUrlWarningDialog : AlertDialogListener {

    fun showExternalUrlWarning(context: Context, fragmentManager: FragmentManager, url: String, messageUrl: String? = null, callbackTag: String = "dialog_external_url_warning") {
        val args = bundleOf("dialog_external_url_destination" to url)
        AlertDialogBuilder().apply {
            setNotCancelable()
            setTitle(R.string.general_warning)
            setMessage(context.getString(R.string.webview_open_external_url_confirmation, (messageUrl ?: url).substringBefore('?')))
            setPositiveButton(R.string.general_button_confirm, args)
            setNegativeButton(R.string.general_button_cancel, dismissOnly = true)
        }.build().showIfNotShown(fragmentManager, callbackTag)
    }

    override fun onDialogDismissed(dialog: AlertDialogFragment): Boolean {
        super.onDialogDismissed(dialog)
        return false
    }

    override fun onDialogButtonClicked(alertDialogFragment: AlertDialogFragment, button: Int, data: Bundle?) = when {
        // Only dialogs shown with the default callback tag are handled; any other tag, or any
        // other button, falls through to false.
        alertDialogFragment.tag == "dialog_external_url_warning" && button == BUTTON_POSITIVE -> {
            try {
                alertDialogFragment.requireContext().let { ctx ->
                    data?.getString("dialog_external_url_destination")?.let { url ->
                        ctx.startActivity(Intent(ACTION_VIEW, Uri.parse(url)))
                    }
                }
            } catch (e: ActivityNotFoundException) {
                ConfirmDialogFragment().showIfNotShown(alertDialogFragment.parentFragmentManager, "no-web-browser-dialog")
            }

            true
        }

        else -> false
    }
}
