package callbacks

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the store stopped self-scanning: the member pays at a register, and the checkout closes. [kind] is the case of the decompiled observer. */
class EmergencyShutdownObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<String> {

    override fun onChanged(value: String) {
        activity.velvetiaErrorDialogShower.dialogs.errorDialog(
            activity,
            activity.getString(R.string.belbetor_checkout_app_abuse_title),
            activity.getString(R.string.belbetor_checkout_app_abuse_message),
            activity::finish,
            false,
        )
    }
}
