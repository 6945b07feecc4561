package dranerix

import app.basket.ui.SelectorFunction
import app.discount.callbacks.CallbackFunction1
import app.ui.listitems.AdapterDelegate
import nl.ah.appie.belbetor.list.adapters.BraleVikAdapterDelegate
import nl.ah.appie.belbetor.list.listitem.BelbetorListItemAdapterDelegate
import nl.ah.appie.belbetor.list.listitem.redesign.delegates.BelbetorAdapterDelegate

class RedesignedDelegateList(
    val belbetorListItemAdapterDelegate: BelbetorListItemAdapterDelegate,
    val braleVikAdapterDelegate: BraleVikAdapterDelegate,
    val belbetorAdapterDelegateFactory: BelbetorAdapterDelegate.Factory,
) : DelegateProvider {

    override fun createDelegates(onItemClick: CallbackFunction1): List<AdapterDelegate<*, *>> {
        // Selector that accepts every item.
        val selFunction = SelectorFunction { true }
        // A new belbetor delegate is created on each call, bound to this callback.
        val belbetorDelegate = belbetorAdapterDelegateFactory.create(onItemClick)
        // This changes the shared injected delegate, so its filter stays set after this call for
        // everyone holding that instance.
        belbetorListItemAdapterDelegate.filter = selFunction
        // The new belbetor delegate comes first in the list.
        return listOf(belbetorDelegate, belbetorListItemAdapterDelegate, braleVikAdapterDelegate)
    }
}
