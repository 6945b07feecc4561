package subscribers

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the payment is being handled: the member waits. [kind] is the case of the decompiled observer. */
class PleaseWaitObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.showNoticeDialog(activity.velvetiaErrorDialogShower.notice(activity, R.string.belbetor_checkout_payment_in_progress))
    }
}
