package callbacks

import androidx.lifecycle.Observer
import nl.ah.appie.dto.velvetia.Symbology
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the pay tower's barcode to scan. [kind] is the case of the decompiled observer. */
class BarcodeObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Pair<String, Symbology>> {

    override fun onChanged(value: Pair<String, Symbology>) {
        activity.showBarcode(value.first, value.second)
    }
}
