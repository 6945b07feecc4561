/*
 * Fits two callbacks into one two-argument function, chosen by index. Index 0 removes a product
 * from an AtpPresenter's cart. Any other index forwards an Int and a String to a three-argument
 * callback, tagged with RowType.PREPARATION_STEPS.
 */
package productactions

import kotlin.jvm.functions.Function3
import app.swipe.ItemRelativePosition
import pbo.presentation.AtpPresenter
import app.model.basket.ProductCardViewData
import no.RowType
import kotlin.Unit
import kotlin.jvm.functions.Function2

class PreparationStepHandler(val target: Any, val index: Int) : Function2<Any, Any, Unit> {

    /**
     * A target or argument of the wrong type for the selected index throws ClassCastException.
     */
    override operator fun invoke(p1: Any, p2: Any) {
        // index selects which of the bundled callbacks this instance runs
        when (index) {
            0 -> {
                val position = p1 as ItemRelativePosition
                val product = p2 as ProductCardViewData
                // The product's title is used as the key for removeFromCart.
                val key = product.title
                (target as AtpPresenter).removeFromCart(position, product, key)
            }

            else -> {
                (target as Function3<Int, String, RowType, Unit>).invoke((p1 as Int).toInt(), p2 as String, RowType.PREPARATION_STEPS)
            }
        }
    }
}
