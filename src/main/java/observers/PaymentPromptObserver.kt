package observers

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the terminal asks for the payment. [kind] is the case of the decompiled observer. */
class PaymentPromptObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.showNoticeDialog(activity.velvetiaErrorDialogShower.notice(activity, R.string.belbetor_checkout_paying_message))
    }
}
