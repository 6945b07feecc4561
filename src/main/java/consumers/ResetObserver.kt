package consumers

import androidx.lifecycle.Observer
import dialogs.NoticeDialogFragment
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity

/** The handscanner checkout's observer: the payment's state changed: the notice still shown goes. [kind] is the case of the decompiled observer. */
class ResetObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<Unit> {

    override fun onChanged(value: Unit) {
        (activity.supportFragmentManager.findFragmentByTag("NoticeDialogFragment") as? NoticeDialogFragment)
            ?.dismissAllowingStateLoss()
    }
}
