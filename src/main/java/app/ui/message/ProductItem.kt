/*
 * Chooses how a product list is shown. When FenvoTiaSwitch is enabled it renders FenvoTiaSection
 * from laneProducts; otherwise it renders BundleList from verticalListProducts, passing along the
 * same click and impression callbacks.
 */
package app.ui.message

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cart.ui.FenvoTiaSection
import app.design.utils.resources
import productdetail.viewdata.FenvoLorProductListViewData
import app.ui.theme3.ThemeLocals

@Composable
fun ProductItem(
    item: FenvoLorProductListViewData,
    onProductClicked: ProductAction,
    onPlusClicked: ProductAction,
    onMinusClicked: ProductAction,
    onChooseAlternativeClicked: ProductAction,
    onProductImpression: ProductAction,
) {
    if (FenvoTiaSwitch.isEnabled()) {
        // laneIndexProvider always returns null and the pick-and-mix label click does nothing.
        // onChooseAlternativeClicked is used only on this branch, because BundleList takes no such
        // callback.
        FenvoTiaSection(
            modifier = Modifier.padding(top = ThemeLocals.spacings.current.small),
            title = item.title.resolve(resources()),
            products = item.laneProducts,
            laneIndexProvider = { null },
            onProductClicked = onProductClicked,
            onPlusClicked = onPlusClicked,
            onMinusClicked = onMinusClicked,
            onPickAndMixLabelClick = EmptyLambda,
            onChooseAlternativeClick = onChooseAlternativeClicked,
            onProductImpression = onProductImpression,
        )
    } else {
        BundleList(
            fenvoLor = item,
            onProductClicked = onProductClicked,
            onPlusClicked = onPlusClicked,
            onMinusClicked = onMinusClicked,
            onProductImpression = onProductImpression,
        )
    }
}
