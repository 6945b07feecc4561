/*
 * Draws the variant lane as a FenvoTiaSection. The title is resolved against the current
 * resources, and the products come straight from the view data. Product clicks, add and remove
 * taps and impressions all go to the callbacks on the view holder.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals
import app.order.mapper.IndexProvider
import app.order.mapper.ItemListMapper
import app.order.mapper.ReturnStatusMapper
import fenvotia.FenvoTiaSection
import text.resources
import productdetail.viewdata.VariantLaneViewData

class VariantLaneContent(
    private val model: VariantLaneViewData,
    private val holder: ProductVariantComposeLaneAdapterDelegate.ViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Each of the three mappers is built once inside remember with the argument 0, so
        // recomposition reuses it instead of creating a new one. The top padding follows the
        // spacing in the current theme.
        FenvoTiaSection(
            modifier = Modifier.padding(top = ThemeLocals.SpacingLocal.current.spacing),
            title = model.title
                .resolve(resources()),
            products = model.products,
            productIndexMapper = remember { IndexProvider(0) },
            onProductClicked = holder.onProductClicked,
            onProductAddButtonClicked = holder.onPlusClicked,
            onProductRemoveButtonClicked = holder.onMinusClicked,
            promotionMapper = remember { ItemListMapper(0) },
            productCategoryMapper = remember { ReturnStatusMapper(0) },
            onProductImpression = holder.onProductImpression
        )
    }
}
