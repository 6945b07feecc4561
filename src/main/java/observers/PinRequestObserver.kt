package observers

import android.content.Intent
import androidx.lifecycle.Observer
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity
import nl.ah.appie.velvetia.completed.VelvetiaCompletedActivity

/** The handscanner checkout's observer: the trip is paid: the completed screen shows the exit barcode. [kind] is the case of the decompiled observer. */
class PinRequestObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        activity.startActivity(Intent(activity, VelvetiaCompletedActivity::class.java))
        activity.finish()
    }
}
