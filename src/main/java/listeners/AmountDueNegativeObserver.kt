package listeners

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the trip has money to get back (more deposit than purchases): the register's instructions settle it. [kind] is the case of the decompiled observer. */
class AmountDueNegativeObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.followInstructionsDialog(activity) {
            activity.findViewById<View>(R.id.barcode_group)?.isVisible = true
        }
    }
}
