/*
 * Renders a cross-sell lane item as a FenvoTiaSection with a resource title and the item's
 * products, drawn on the lane background with top section spacing. The whole lane reports
 * impressions through the impression modifier with its paging position, which calls
 * onLaneImpression. Product-level events are passed as small function objects built around this
 * adapter, so the section calls back into the constructor's lambdas. Each object is remembered
 * with the adapter as key, so it survives recomposition and is rebuilt only for a different
 * adapter instance.
 */
package app.lane.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cart.ui.FenvoTiaSection
import app.compose.internal.PagingItemAdapter
import app.document.actions.ProductAlternativeForwarder
import app.document.actions.ProductCardCallbackAdapter
import app.document.actions.ProductClickForwarder
import app.document.actions.ProductMinusForwarder
import app.document.actions.ProductPlusForwarder
import app.model.basket.ProductCardViewData
import shop.viewdata.CrossSellLaneViewData
import app.swipe.ItemRelativePosition
import app.theme5.LocalAppColorStrategy
import app.ui.theme3.LocalDimens
import app.util5.impression
import app.windowsize.ScreenSize

class FenvoTiaAdapter(
    val laneIndexProvider: () -> Int?,
    val onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onChooseAlternativeClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onPickAndMixLabelClick: (ItemRelativePosition, ProductCardViewData) -> Unit,
    val onImpression: (
        ItemRelativePosition,
        ProductCardViewData
    ) -> Unit,
    val onLaneImpression: () -> Unit,
) : PagingItemAdapter<CrossSellLaneViewData>(CrossSellLaneViewData::class) {
    @Composable
    override fun render(item: CrossSellLaneViewData, position: Int, screenSize: ScreenSize, modifier: Modifier) {
        FenvoTiaSection(
            title = stringResource(2131952398),
            products = item.products,
            modifier = modifier
                .background(LocalAppColorStrategy.current.laneBackground())
                .impression(position = position, onImpression = onLaneImpression)
                .padding(top = LocalDimens.current.sectionSpacing()),
            laneIndexProvider = laneIndexProvider,
            onProductClicked = remember(this) { ProductPositionAction(this) },
            onPlusClicked = remember(this) { ProductPlusForwarder(this, 1) },
            onMinusClicked = remember(this) { ProductMinusForwarder(this, 1) },
            onPickAndMixLabelClick = remember(this) { ProductCardCallbackAdapter(this, 1) },
            onImpression = remember(this) { ProductCardCallbackAdapter(this, 1) },
            onChooseAlternativeClick = remember(this) { ProductAlternativeForwarder(this, 1) }
        )
    }
}
