package callbacks

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the backend's message that the member reads before going on. [kind] is the case of the decompiled observer. */
class SoftKillObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Pair<String?, String>> {

    override fun onChanged(value: Pair<String?, String>) {
        activity.velvetiaErrorDialogShower.dialogs.errorDialog(
            activity,
            activity.getString(R.string.belbetor_checkout_error_title),
            value.first,
            null,
            false,
        )
    }
}
