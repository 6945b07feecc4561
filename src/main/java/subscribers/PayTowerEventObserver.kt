package subscribers

import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the pay tower has the trip: the barcode is not needed now. [kind] is the case of the decompiled observer. */
class PayTowerEventObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.velvetiaErrorDialogShower.dialogs.noBarcodeDialog(activity)
    }
}
