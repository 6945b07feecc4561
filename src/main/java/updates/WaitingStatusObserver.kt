package updates

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the pay tower waits for the barcode: the member scans it there. [kind] is the case of the decompiled observer. */
class WaitingStatusObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.showNoticeDialog(activity.velvetiaErrorDialogShower.notice(activity, R.string.belbetor_checkout_scan_at_register))
    }
}
