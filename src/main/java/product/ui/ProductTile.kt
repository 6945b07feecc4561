/*
 * Renders a product lane as a Compose section. It picks the lane's list state, builds a modifier
 * with the view data's background colour and top lane spacing, and resolves the title through the
 * resource provider. It then hands the items and the caller's impression, click, plus and minus
 * callbacks to FenvoTiaSection. Pick-and-mix label taps and choose-alternative taps go to handlers
 * that do nothing.
 */
@file:JvmName("ProductTile")

package product.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import app.design.utils.resources
import app.lane.DontForgetLaneViewData
import app.model.basket.ProductCardViewData
import app.swipe.ItemRelativePosition
import app.cart.ui.FenvoTiaSection
import app.ui.theme3.ThemeLocals.SpacingLocal

@Composable
fun render(
    viewData: DontForgetLaneViewData,
    onProductImpression: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onProductClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onPlusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    onMinusClicked: (ItemRelativePosition, ProductCardViewData) -> Unit,
    useListState: Boolean,
) {
    // When useListState is false, a fresh list state is remembered in this composition, so scroll
    // position is not shared through viewData.listState.
    val listState = if (useListState) {
        viewData.listState
    } else {
        rememberLazyListState()
    }
    val resourceProvider = resources()

    val modifier = Modifier
        .background(
            color = colorResource(viewData.backgroundColor),
            shape = RectangleShape,
        )
        .padding(top = SpacingLocal.current.laneSpacing())

    val title = viewData.title.resolve(resourceProvider)

    FenvoTiaSection(
        modifier = modifier,
        title = title,
        products = viewData.items,
        state = listState,
        // The lane's own index in the feed is not known here: its cards report their place in the lane only.
        laneIndexProvider = { null },
        onProductClicked = onProductClicked,
        onPlusClicked = onPlusClicked,
        onMinusClicked = onMinusClicked,
        onPickAndMixLabelClick = remember { NoOpProductHandler() },
        onChooseAlternativeClick = remember { ProductActionHandler() },
        onProductImpression = onProductImpression,
    )
}
