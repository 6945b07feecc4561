package app.cart.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import app.basket.ui.ProductListItem
import app.filter.show
import app.label.text.RawString
import app.mapping3.formatWebShopItemId
import app.model.basket.LaneSmallProductCardViewData
import app.model.basket.ProductCardViewData
import app.product.laneCardHeight
import app.product.scaledLaneCardHeight
import app.swipe.ItemRelativePosition
import app.util5.impression

/**
 * Renders a product lane through show; every item callback gets the item's position in the lane
 * plus the lane index, read from laneIndexProvider when the item is composed.
 */
@Composable
fun FenvoTiaSection(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    products: List<ProductCardViewData>,
    state: LazyListState = rememberLazyListState(),
    laneIndexProvider: () -> Int,
    content: @Composable () -> Unit = {},
    showDivider: Boolean = true,
    scrollable: Boolean = true,
    onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
) {
    // The remember has no key, so the height is computed from the first products list and is never
    // recomputed when a different list is passed in.
    val cardHeight = remember { derivedStateOf { getCardHeight(products) } }
    // Spacing between items is dropped when showDivider is false, but the content padding keeps
    // the default spacing either way.
    show(
        modifier = modifier,
        title = title,
        subtitle = subtitle?.let { RawString(it) },
        products = products,
        state = state,
        itemSpacing = if (showDivider) defaultFenvoTiaItemSpacing() else null,
        contentPadding = defaultFenvoTiaItemSpacing(),
        scrollable = scrollable,
        content = content,
        itemContent = { index, laneItem, itemModifier ->
            val itemIndex = ItemRelativePosition(
                positionInLane = index,
                laneIndex = laneIndexProvider(),
            )
            // Lanes holding small lane cards use a font-scaled fixed height
            val itemHeight =
                if (products.any { it is LaneSmallProductCardViewData })
                    scaledLaneCardHeight(LocalDensity.current.fontScale, 210)
                else laneCardHeight(cardHeight.value)

            ProductListItem(
                product = laneItem,
                onProductClicked = { onProductClicked(itemIndex, laneItem) },
                onPlusClicked = { onPlusClicked(itemIndex, laneItem) },
                onMinusClicked = { onMinusClicked(itemIndex, laneItem) },
                onPickAndMixLabelClicked = { onPickAndMixLabelClick(itemIndex, laneItem) },
                onChooseAlternativeClicked = { onChooseAlternativeClick(itemIndex, laneItem) },
                modifier = itemModifier.height(itemHeight).impression(
                    identifier = laneItem.details().webShopItemId.formatWebShopItemId(),
                    impressionCallback = { onProductImpression(itemIndex, laneItem) },
                ),
            )
        },
    )
}
