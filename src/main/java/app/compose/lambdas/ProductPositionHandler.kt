/*
 * Dispatches a position-and-product event to a target whose type is chosen by kind.
 */
package app.compose.lambdas

import app.document.actions.ProductCardDelegate
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition

public class ProductPositionHandler(
    private val target: Any,
    private val kind: Int
) : (ItemRelativePosition, ProductCardViewData) -> Unit {
    override fun invoke(position: ItemRelativePosition, product: ProductCardViewData) {
        // Kind 0 invokes target itself; any other kind casts it to ProductCardDelegate and invokes
        // its impressionCallback, so a target that does not match its kind throws
        // ClassCastException.
        when (kind) {
            0 -> (target as (ItemRelativePosition, ProductCardViewData) -> Unit).invoke(position, product)
            else -> (target as ProductCardDelegate).impressionCallback.invoke(position, product)
        }
    }
}
