package callbacks

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the totals are being loaded: no barcode shows until they are there. [kind] is the case of the decompiled observer. */
class StartLoadingObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.findViewById<View>(R.id.barcode_group)?.isVisible = false
    }
}
