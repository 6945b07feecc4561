package observers

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the payment was cancelled: the barcode shows again to pay anew. [kind] is the case of the decompiled observer. */
class TransactionCanceledObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.transactionCancelledDialog(activity) {
            activity.findViewById<View>(R.id.barcode_group)?.isVisible = true
        }
    }
}
