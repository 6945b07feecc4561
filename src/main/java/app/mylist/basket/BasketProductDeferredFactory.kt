/*
 * Holds four untyped arguments and defers work until invoked, when selector picks the branch and
 * each argument is cast to the type that branch needs. A wrong argument type therefore surfaces as
 * a ClassCastException only at invoke time.
 */
package app.mylist.basket

import app.compose.recycler.ComposeItemAccess
import app.model.basket.ProductCardViewData
import nl.ah.appie.mylist.mylistview.adapters.products.BasketProductCardAdapterDelegate
import vd.AuthorizationStatusEnumAdapter
import vd.ScratchingMapController

class BasketProductDeferredFactory(private val applier: Any, private val selector: Int, private val setter: Any, private val listener: Any) : () -> Any? {
    // Selector 0 forwards a minus click, any other value creates a listener node for the map
    override fun invoke() = when(selector) {
        // Passes the holder's position at call time and the item to onMinusClicked.
        0 -> {
            (applier as BasketProductCardAdapterDelegate).onMinusClicked.invoke((setter as ComposeItemAccess).position, listener as ProductCardViewData)
            // Makes this branch yield Unit so both branches give the when a value.
            Unit
        }
        else -> {
            // Builds a fresh object from the controller's map, the setter cast to a two-argument
            // function, and the listener unchanged.
            AuthorizationStatusEnumAdapter(
                (applier as ScratchingMapController).map,
                setter as Function2<Any?, Any?, Unit>,
                listener
            )
        }
    }
}
