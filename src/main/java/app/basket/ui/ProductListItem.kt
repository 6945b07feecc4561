/*
 * Picks the basket card for a product by its runtime type. A lane small card becomes a quantity
 * card and a large card becomes a details card. Any other ProductCardViewData subtype draws
 * nothing.
 */
package app.basket.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.basket.ProductCardViewData
import app.model.basket.LaneSmallProductCardViewData
import app.model.basket.LargeProductCardViewData

@Composable
fun ProductListItem(
        product: ProductCardViewData,
        onMinusClicked: () -> Unit,
        onPlusClicked: () -> Unit,
        onProductClicked: () -> Unit,
        onChooseAlternativeClicked: () -> Unit,
        onPickAndMixLabelClick: () -> Unit,
        modifier: Modifier
) {

    // On this branch the alternative and pick-and-mix callbacks are not passed on, and a tap on
    // the quantity does nothing.
    if (product is LaneSmallProductCardViewData) {
        ProductQuantityCard(
                viewData = product,
                onMinusClicked = onMinusClicked,
                onPlusClicked = onPlusClicked,
                onProductClicked = onProductClicked,
                onQuantityClicked = { },
                modifier = modifier
        )
    } else if (product is LargeProductCardViewData) {
        // The label text that the details card resolves is dropped here. Its optional action,
        // premium and second-action callbacks stay at their null defaults.
        ProductDetailsCard(
                modifier = modifier,
                viewData = product,
                onMinusClicked = onMinusClicked,
                onPlusClicked = onPlusClicked,
                onProductClicked = onProductClicked,
                onChooseAlternativeClicked = onChooseAlternativeClicked,
                onLabelClicked = { onPickAndMixLabelClick() }
        )
    }

}
