/*
 * Adapts the four ProductListItem kinds, Button, Large, Bonus and Lane, to a paged lazy list. For
 * each item, createItemContent picks the function that yields its LazyItemKey, and renderItem
 * draws it. The click and impression callbacks are held as fields. In the Lane branch they are not
 * passed on directly: they are wrapped in forwarders that read those fields back from this
 * instance. ProductListScreenBuilder calls both methods for each item.
 */
package app.document.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.bonus.ui.SeldeNex
import app.cart.ui.ItemSpacingProvider
import app.cart.ui.ProductCardLayoutProvider
import app.cart.ui.FenvoTiaSection
import app.compose.internal.PagingItemAdapter
import app.impression.ProductImpressionForwarder
import app.lazy.LazyItemKey
import app.lazy.LazyItemProviderScope
import app.model.basket.ProductCardViewData
import app.productlist.ProductListItem
import app.res.stringResource
import app.swipe.ItemRelativePosition
import app.ui.button.textButton
import app.windowsize.ScreenSize
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal
import app.util5.impression
import platform.bridge.ClickableModifierFactory

class ProductCardDelegate(
    val productCardLayoutProvider: ProductCardLayoutProvider,
    val onBonusTermsFooterClicked: Function0<Unit>,
    val onProductClicked: Function2<ItemRelativePosition, ProductCardViewData, Unit>,
    val onPlusClicked: Function2<ItemRelativePosition, ProductCardViewData, Unit>,
    val onMinusClicked: Function2<ItemRelativePosition, ProductCardViewData, Unit>,
    val onChooseAlternativeClicked: Function2<ItemRelativePosition, ProductCardViewData, Unit>,
    val onPickAndMixLabelClicked: Function2<ItemRelativePosition, ProductCardViewData, Unit>,
    val onImpression: Function2<ItemRelativePosition, ProductCardViewData, Unit>,
    val onLaneImpression: Function0<Unit>
) : PagingItemAdapter<ProductListItem>(ProductListItem::class) {

    /**
     * Button, Bonus and Lane items share LazyItemKeyFunction(0), which reads only the scope and
     * ignores the item. Large items get an ItemSpacingProvider built from their own viewData. The
     * unchecked cast holds because the id 0 branch treats its first argument as a
     * LazyItemProviderScope.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createItemContent(item: ProductListItem): Function2<LazyItemProviderScope, ProductListItem, LazyItemKey> {
        return when (item) {
            is ProductListItem.Button -> LazyItemKeyFunction(0) as Function2<LazyItemProviderScope, ProductListItem, LazyItemKey>
            is ProductListItem.Large -> ItemSpacingProvider(item.viewData)
            is ProductListItem.Bonus -> LazyItemKeyFunction(0) as Function2<LazyItemProviderScope, ProductListItem, LazyItemKey>
            is ProductListItem.Lane -> LazyItemKeyFunction(0) as Function2<LazyItemProviderScope, ProductListItem, LazyItemKey>
            else -> {
                // Reached only for a ProductListItem subtype that none of the four branches cover.
                throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Of the four branches, only Lane uses the incoming modifier. The Button branch ties its click
     * to onBonusTermsFooterClicked. Large items are drawn by productCardLayoutProvider using the
     * index and screen size.
     */
    @Composable
    override fun renderItem(item: ProductListItem, index: Int, screenSize: ScreenSize, modifier: Modifier) {
        when (item) {
            is ProductListItem.Button -> textButton(label = item.label, onClick = onBonusTermsFooterClicked)
            is ProductListItem.Large -> productCardLayoutProvider.renderItem(item.viewData, index, screenSize)
            is ProductListItem.Bonus -> SeldeNex(item.viewData)
            is ProductListItem.Lane -> {
                val title = stringResource(2131952398)
                val products = item.viewData.products
                // Modifier order matters here. The top padding comes after background, so the
                // background also covers the padded area. The impression tracking is keyed by the
                // row index and reports through onLaneImpression.
                val laneModifier = modifier
                    .background(LocalColors.current.background, ClickableModifierFactory.shape)
                    .impression(index, onLaneImpression)
                    .padding(top = SpacingLocal.current.medium)
                // Lane callbacks are kept for as long as this delegate instance stays the same.
                val onLaneClicked = remember { LaneClickHandler() }
                // Keying remember on this means a new delegate instance creates new forwarders. Id
                // 0 makes each forwarder call the matching field of this delegate. The
                // LaneClickHandler above has no key, so it survives a change of delegate.
                val productClicked = remember(this) { ProductClickForwarder(this, 0) }
                val plusClicked = remember(this) { ProductPlusForwarder(this, 0) }
                val minusClicked = remember(this) { ProductMinusForwarder(this, 0) }
                val pickAndMixLabelClicked = remember(this) { ProductCardCallbackAdapter(this, 0) }
                val chooseAlternativeClicked = remember(this) { ProductAlternativeForwarder(this, 0) }
                val impressionCallback = remember(this) { ProductImpressionForwarder(this, 1) }
                FenvoTiaSection(
                    laneModifier,
                    title,
                    products = products,
                    onLaneClicked = onLaneClicked,
                    onProductClicked = productClicked,
                    onPlusClicked = plusClicked,
                    onMinusClicked = minusClicked,
                    onPickAndMixLabelClicked = pickAndMixLabelClicked,
                    onChooseAlternativeClicked = chooseAlternativeClicked,
                    onImpression = impressionCallback
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
