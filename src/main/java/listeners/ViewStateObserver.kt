package listeners

import androidx.lifecycle.Observer
import com.eldevex.albertheijn.R
import nl.ah.appie.velvetia.checkout.VelvetiaCheckoutActivity
import progress.ProgressState
import progress.ProgressStateView

/** The handscanner checkout's observer: the loader of the totals: loading, hidden, or the error with its retry button. [kind] is the case of the decompiled observer. */
class ViewStateObserver(private val activity: VelvetiaCheckoutActivity, val kind: Int) : Observer<ProgressState> {

    override fun onChanged(value: ProgressState) {
        activity.findViewById<ProgressStateView>(R.id.payment_totals)?.applyState(value)
        if (value == ProgressState.ERROR) {
            activity.velvetiaErrorDialogShower.handleError(activity, activity.supportFragmentManager)
        }
    }
}
