package events

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the member pays at the pay tower's terminal. [kind] is the case of the decompiled observer. */
class PayingObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.paymentOnGoingDialog(activity)
    }
}
