/*
 * Exposes owner.onProductClicked as a click handler for a small card; the clicked
 * SmallProductCardViewData is ignored, and the captured responsive item is forwarded along with
 * its position instead.
 */
package app.cart.ui

import app.model.basket.ResponsiveProductCardViewData
import app.model.basket.SmallProductCardViewData
import app.swipe.ItemRelativePosition
import kotlin.Unit
import kotlin.jvm.functions.Function1

internal class RelatedItemClickAction(
    private val owner: ProductCarouselDelegate,
    private val item: ResponsiveProductCardViewData,
    private val uiModel: ItemRelativePosition,
) : Function1<SmallProductCardViewData, Unit> {
    override fun invoke(it: SmallProductCardViewData) = owner.onProductClicked(uiModel, item)
}
