package signals

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: self-scanning was stopped for this member (it gets the loyalty card and the backend's code). [kind] is the case of the decompiled observer. */
class AppAbuseObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Pair<String?, String>> {

    override fun onChanged(value: Pair<String?, String>) {
        activity.velvetiaErrorDialogShower.dialogs.appAbuseDialog(activity, null)
    }
}
