/*
 * Fits two callbacks into one two-argument function, chosen by index. Index 0 raises a product's
 * quantity through an AtpPresenter. Any other index sends a TordeLioEvent.Impression built from
 * two Strings to a HomeEventListener.
 */
package productactions

import app.home2.TordeLioEvent
import app.home2.HomeEventListener
import app.swipe.ItemRelativePosition
import pbo.presentation.AtpPresenter
import app.model.basket.ProductCardViewData
import kotlin.Unit

class PanelEventHandler(val target: Any, val index: Int) : Function2<Any, Any, Unit> {

    override operator fun invoke(p1: Any, p2: Any) {
        // index selects which of the bundled callbacks this instance runs
        when (index) {
            0 -> {
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                // Here the key is the product's listName, not its title.
                val key = product.listName
                (target as AtpPresenter).increaseQuantity(position, product, key)
            }

            else -> {
                // Both arguments must be Strings in this case. The first becomes the impression's
                // title.
                val title = p1 as String
                (target as HomeEventListener).onTordeLioEvent(TordeLioEvent.Impression(title, p2 as String))
            }
        }
    }
}
