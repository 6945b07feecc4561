package observers

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the payment could not be processed. [kind] is the case of the decompiled observer. */
class TransactionErrorObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.transactionErrorDialog(activity)
    }
}
