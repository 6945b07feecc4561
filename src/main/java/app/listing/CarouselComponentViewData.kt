/*
 * Adapts product cards to a paging grid adapter registered for ResponsiveProductCardViewData
 * items. The constructor's callbacks are handed unchanged to one ProductCarouselDelegate. Each
 * override forwards to the delegate's method of the same name, so rendering, keys and spans for
 * these items all come from the delegate.
 */
package app.listing

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.Composable
import app.cart.ui.ProductCarouselDelegate
import app.compose.internal.PagingItemAdapter
import app.model.basket.LargeProductCard
import app.model.basket.ProductCardViewData
import app.model.basket.ResponsiveProductCardViewData
import app.swipe.ItemRelativePosition
import app.windowsize.ScreenSize

/** A product list's cards, drawn as [ProductCarouselDelegate] cards with these callbacks. */
class CarouselComponentViewData(
    onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    relativePositionProvider: (Int, Any?) -> ItemRelativePosition,
    onChooseAlternativeClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onSwipedToFavorize: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPickAndMixLabelClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onActivatePremiumLabelClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onImpression: (ItemRelativePosition, LargeProductCard) -> Unit,
) : PagingItemAdapter<ResponsiveProductCardViewData>(ResponsiveProductCardViewData::class) {

    /**
     * Built once per adapter, so every item is drawn with the same delegate and callbacks. The
     * callbacks cannot be swapped after construction; changing them needs a new adapter.
     */
    private val cards = ProductCarouselDelegate(
        onProductClicked = onProductClicked,
        onPlusClicked = onPlusClicked,
        onMinusClicked = onMinusClicked,
        onChooseAlternativeClicked = onChooseAlternativeClicked,
        onSwipedToFavorize = onSwipedToFavorize,
        onPickAndMixLabelClicked = onPickAndMixLabelClicked,
        onActivatePremiumLabelClicked = onActivatePremiumLabelClicked,
        onImpression = onImpression,
        relativePositionProvider = relativePositionProvider,
    )

    /**
     * The adapter adds nothing of its own to the card's drawing; changes to a card's look belong
     * in the delegate.
     */
    @Composable
    override fun renderItem(item: ResponsiveProductCardViewData, index: Int, screenSize: ScreenSize) {
        cards.renderItem(item, index, screenSize)
    }

    /**
     * Lazy grids need unique keys. These come only from the delegate, so changing its key scheme
     * changes item identity, scroll restoration and animations here.
     */
    override fun getKey(index: Int, item: ResponsiveProductCardViewData): Any = cards.getKey(index, item)

    /**
     * The returned lambda runs in the grid's span scope, and its result sets how many columns the
     * card spans.
     */
    override fun createItemContent(item: ResponsiveProductCardViewData): LazyGridItemSpanScope.(Any) -> GridItemSpan =
        cards.createItemContent(item)
}
