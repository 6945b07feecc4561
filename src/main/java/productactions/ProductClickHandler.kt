/*
 * Forwards a click on a LargeProductCard to the presenter's markFavorite, passing the position,
 * the card and the card's title as its key.
 */
package productactions

import app.swipe.ItemRelativePosition
import pbo.presentation.AtpPresenter
import app.model.basket.LargeProductCard
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ProductClickHandler(val pvm: AtpPresenter) : Function2<ItemRelativePosition, LargeProductCard, Unit> {

    override operator fun invoke(p1: ItemRelativePosition, p2: LargeProductCard) {
        val p2product = p2 as LargeProductCard
        pvm.markFavorite(p1, p2product, p2product.title)
    }
}
