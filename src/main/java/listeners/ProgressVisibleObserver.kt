package listeners

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the checkout waits for the member at the pay tower (the barcode shows) or the payment runs (it does not). [kind] is the case of the decompiled observer. */
class ProgressVisibleObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
        activity.findViewById<View>(R.id.barcode_group)?.isVisible = value
    }
}
