package zelfscanlist

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData

/**
 * The handscanner list's messages: the notice on screen, which a newer one replaces, and the trip's
 * expiry, which the list shows when it happens.
 */
class VelvetiaListMessageHandler(val fragmentManager: FragmentManager) {

    /** Set when the backend ended the trip for taking too long. */
    val transactionExpired = MutableLiveData<Boolean>()

    fun onTransactionExpired() {
        transactionExpired.value = true
    }

    /** Closes the notice on screen, if any. */
    fun dismissCurrentMessage() {
        (fragmentManager.findFragmentByTag(NOTICE_TAG) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    private companion object {
        const val NOTICE_TAG = "NoticeDialogFragment"
    }
}
