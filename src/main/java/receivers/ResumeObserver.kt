package receivers

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: a payment that was open goes on at the terminal. [kind] is the case of the decompiled observer. */
class ResumeObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.paymentOnGoingDialog(activity)
    }
}
