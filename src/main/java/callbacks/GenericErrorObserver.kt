package callbacks

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the backend's general error: the payment could not be processed. [kind] is the case of the decompiled observer. */
class GenericErrorObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<String?> {

    override fun onChanged(value: String?) {
        activity.velvetiaErrorDialogShower.dialogs.transactionErrorDialog(activity)
    }
}
