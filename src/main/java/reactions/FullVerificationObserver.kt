package reactions

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: an employee checks the groceries before the member pays. [kind] is the case of the decompiled observer. */
class FullVerificationObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.fullVerificationDialog(activity)
    }
}
