/*
 * Shows a non-cancelable alert explaining that login cannot proceed, with a title chosen from the
 * LogoutReason in its arguments. onAttach reads from the host context whether a close button is
 * added. That button starts the search screen through the injected intent factory. The positive
 * button has a no-op listener.
 */
package app.login.base

import com.eldevex.albertheijn.R

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import app.dialog3.setTitleRes
import app.navigation8.IntentFactory
import app.oauth.token.LogoutReason
import javax.inject.Inject

class ReasonDialogFragment : BaseCydeTo() {

    @Inject
    lateinit var activityIntentFactory: IntentFactory

    /**
     * Stays true until onAttach copies the host's value, which happens before onCreateDialog
     * builds the buttons.
     */
    private var cancelable = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement
        // CancelableHost.
        cancelable = (context as CancelableHost).isCancelable
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws when there are no arguments. A missing or wrong-typed reason
        // throws IllegalStateException.
        val logoutReason = BundleCompat.getParcelable(requireArguments(), LOGOUT_REASON, LogoutReason::class.java)
            ?: throw IllegalStateException("Parcelable with key $LOGOUT_REASON not found")

        val titleResId =
            when (logoutReason) {
                LogoutReason.CredentialsChangedRemotely -> R.string.notification_remote_credential_change_title
                else -> R.string.notification_already_logged_in_title
            }
        val builder = AlertDialog.Builder(requireContext())
            .apply { setTitleRes(titleResId) }
            .setMessage(requireContext().getString(R.string.notification_cannot_log_in_dialog))
            .setPositiveButton(2131952490, NoOpClickListener())
            .setCancelable(false)

        // Only cancelable hosts get the close button. Otherwise the positive button is the only
        // button shown.
        if (cancelable) {
            builder.setNegativeButton(
                R.string.global_headerwebview_toolbar_close_accessibility_label,
                CancelClickListener(this)
            )
        }

        return builder.create().apply {
            setCanceledOnTouchOutside(false)
        }
    }

    companion object {
        private const val LOGOUT_REASON = "ARG_REASON"
    }
}
