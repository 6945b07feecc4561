package delegateadapter

import fl0.AdapterDelegate
import fl0.DelegateAdapter

object DelegationAdapter {
    /** Adds [delegate] to [adapter]: rows no earlier delegate takes may go to it. */
    @JvmStatic
    fun addDelegate(adapter: DelegateAdapter, delegate: AdapterDelegate<*>) {
        adapter.addDelegate(delegate)
    }
}
