/*
 * Supplies a fixed pair of list adapter delegates that it receives at construction.
 */
package dranerix

import app.discount.callbacks.CallbackFunction1
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.belbetor.list.adapters.BraleVikAdapterDelegate
import nl.ah.appie.belbetor.list.listitem.BelbetorListItemAdapterDelegate

/**
 * Delegate set without the redesigned belbetor delegate.
 */
class BelbetorDelegateList(
    val belbetorListItemAdapterDelegate: BelbetorListItemAdapterDelegate,
    val braleVikAdapterDelegate: BraleVikAdapterDelegate,
) : DelegateProvider {

    /**
     * The callback is ignored. Each call returns the same two delegate instances in the same
     * order.
     */
    override fun createDelegates(onItemClick: CallbackFunction1): List<AdapterDelegate<*, *>> {
        return listOf(belbetorListItemAdapterDelegate, braleVikAdapterDelegate)
    }
}
