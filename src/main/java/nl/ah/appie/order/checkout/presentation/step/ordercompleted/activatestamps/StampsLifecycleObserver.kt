/*
 * Lifecycle observer that, on its owner's create event, attaches a StampResultHandler to the
 * activate fragment's view model results, scoped to the parent fragment's view lifecycle. The
 * other callbacks only defer to the default implementations.
 */
package nl.ah.appie.order.checkout.presentation.step.ordercompleted.activatestamps

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import common.observeEvent

class StampsLifecycleObserver(
    private val activateFragment: ActivateDigitalStampsFragment,
    private val parentFragment: Fragment
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        // Fragment.viewLifecycleOwner throws when the parent has no view yet, so the owner's
        // create must come after the parent's view is created. Each create event adds another
        // subscription.
        activateFragment.viewModel.subscribeResult.observeEvent(parentFragment.viewLifecycleOwner, StampResultHandler(parentFragment))
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
