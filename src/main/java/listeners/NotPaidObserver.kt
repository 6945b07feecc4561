package listeners

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the payment was not completed; it gets the loyalty card the trip was paid with, when known. [kind] is the case of the decompiled observer. */
class NotPaidObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<String?> {

    override fun onChanged(value: String?) {
        activity.velvetiaErrorDialogShower.dialogs.transactionNotPaidDialog(activity, value)
    }
}
