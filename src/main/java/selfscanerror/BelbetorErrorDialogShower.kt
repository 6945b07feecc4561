package selfscanerror

import android.content.Context
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import app.dialog2.NoticeDialogFragment
import com.eldevex.albertheijn.R

/**
 * shows a self-scan request failure (the checkout's totals could not be loaded)
 * as the app's short notice, once: a notice still on screen is not stacked.
 */
class BelbetorErrorDialogShower(private val context: Context) {

    fun handleError(@Suppress("UNUSED_PARAMETER") error: Any?, fragmentManager: FragmentManager) {
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
        val notice = NoticeDialogFragment()
        notice.arguments = bundleOf("notice" to context.getString(R.string.belbetor_checkout_request_failed))
        notice.show(fragmentManager, TAG)
    }

    private companion object {
        const val TAG = "belbetor_error"
    }
}
