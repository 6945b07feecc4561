package subscribers

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import message.MessageType
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the backend's message about the trip: errors under the error title, information alone. [kind] is the case of the decompiled observer. */
class TransactionNotFoundObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Pair<MessageType, String?>> {

    override fun onChanged(value: Pair<MessageType, String?>) {
        activity.velvetiaErrorDialogShower.dialogs.errorDialog(
            activity,
            if (value.first == MessageType.ERROR) activity.getString(R.string.belbetor_checkout_error_title) else null,
            value.second,
        )
    }
}
