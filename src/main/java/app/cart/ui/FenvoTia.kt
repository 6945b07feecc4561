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
import app.ui.filter.ItemListSection
import app.label.text.RawString
import androidx.compose.ui.unit.Dp
import app.product.getCardHeight
import app.ui.theme3.ThemeLocals
import sizing.scaleByFont
import app.mapping3.formatWebShopItemId
import app.model.basket.LaneSmallProductCardViewData
import app.model.basket.ProductCardViewData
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
    laneIndexProvider: () -> Int?,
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
    // The large cards' height is the built card height (getCardHeight; it does not depend on the
    // products).
    val cardHeight = getCardHeight()
    // The divider under the lane is dropped when showDivider is false, but the content padding
    // keeps the default spacing either way. (`show` stood nowhere: the titled lane is the tree's
    // ItemListSection; an item's index is its place in the products.)
    ItemListSection(
        modifier = modifier,
        title = title,
        items = products,
        listState = state,
        subtitle = subtitle?.let { RawString(it) },
        headerContent = content,
        dividerPadding = if (showDivider) defaultFenvoTiaItemSpacing() else null,
        horizontalPadding = defaultFenvoTiaItemSpacing(),
        scrollable = scrollable,
        itemLayoutProvider = { laneItem, _ ->
            val itemIndex = ItemRelativePosition(
                position = products.indexOf(laneItem),
                parentPosition = laneIndexProvider(),
            )
            // Lanes holding small lane cards use a font-scaled fixed height
            val itemHeight =
                if (products.any { it is LaneSmallProductCardViewData })
                    scaleByFont(LocalDensity.current.fontScale, 210)
                else cardHeight

            ProductListItem(
                product = laneItem,
                onProductClicked = { onProductClicked(itemIndex, laneItem) },
                onPlusClicked = { onPlusClicked(itemIndex, laneItem) },
                onMinusClicked = { onMinusClicked(itemIndex, laneItem) },
                onPickAndMixLabelClick = { onPickAndMixLabelClick(itemIndex, laneItem) },
                onChooseAlternativeClicked = { onChooseAlternativeClick(itemIndex, laneItem) },
                modifier = Modifier.height(itemHeight).impression(
                    laneItem.originalProduct.webshopId.formatWebShopItemId(),
                ) { onProductImpression(itemIndex, laneItem) },
            )
        },
    )
}

/** The lane's inset before the first card and around its divider: the theme's horizontal padding. */
@Composable
private fun defaultFenvoTiaItemSpacing(): Dp = ThemeLocals.spacings.current.horizontalPadding
