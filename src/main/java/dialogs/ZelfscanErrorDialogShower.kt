package dialogs

import android.app.Activity
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.eldevex.albertheijn.R
import dialoghelper.SelfscanDialogHelper

/**
 * The handscanner checkout's messages: a failed request as the app's short notice (not stacked on
 * one still shown), the payment's states and the backend's messages as the self-scan checkout's dialogs.
 */
class ZelfscanErrorDialogShower(val dialogs: SelfscanDialogHelper = SelfscanDialogHelper()) {

    /** The checkout's totals could not be loaded. */
    fun handleError(activity: Activity, fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
        notice(activity, R.string.belbetor_checkout_request_failed).show(fragmentManager, TAG)
    }

    /** A notice of [text], for the screen to show in place of the one it shows. */
    fun notice(activity: Activity, text: Int): NoticeDialogFragment =
        NoticeDialogFragment().apply { arguments = bundleOf("notice" to activity.getString(text)) }

    private companion object {
        const val TAG = "velvetia_error"
    }
}
