/*
 * Holds a DelegateAdapter and, in p, undoes that adapter's lifecycle wiring; every other callback
 * is empty.
 */
package nl.ah.appie.util.widget.recyclerview

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import fl0.DelegateAdapter

class DelegateAdapterLifecycleObserver(val adapter: DelegateAdapter) : DefaultLifecycleObserver {

    override fun l(owner: LifecycleOwner) {
    }

    override fun u(owner: LifecycleOwner) {
    }

    override fun c(owner: LifecycleOwner) {
    }

    override fun d(owner: LifecycleOwner) {
    }

    override fun f(owner: LifecycleOwner) {
    }

    /**
     * The adapter's own lifecycleObserver is passed to c only when the adapter has a lifecycle
     * owner. The parent listener is set to null in either case.
     */
    override fun p(owner: LifecycleOwner) {
        // Stop observing the adapter's lifecycle owner and clear its listener
        adapter.lifecycleOwner
                ?.lifecycle
                ?.c(adapter.lifecycleObserver)
        adapter.setParentListener(null)
    }
}
