/*
 * Draws the related virtual bundles lane as a FenvoTiaSection. The title is resolved against the
 * current resources, and the products come from the view data. Clicks, add and remove taps and
 * impressions all go to the callbacks on the view holder.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals
import app.order.mapper.IndexProvider
import app.order.mapper.OrderMapper
import app.order.mapper.ShipmentStatusMapper
import fenvotia.FenvoTiaSection
import text.resources
import productdetail.viewdata.RelatedVirtualBundlesViewData

class VirtualBundlesLaneContent(
    private val model: RelatedVirtualBundlesViewData,
    private val holder: ProductVirtualBundlesComposeLaneAdapterDelegate.ViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // This section passes a ShipmentStatusMapper as the promotion mapper and an OrderMapper as
        // the category mapper. Each mapper is remembered with the argument 0, so it survives
        // recomposition. The top padding uses the theme spacing.
        FenvoTiaSection(
            modifier = Modifier.padding(top = ThemeLocals.SpacingLocal.current.spacing),
            title = model.title
                .resolve(resources()),
            products = model.products,
            productIndexMapper = remember { IndexProvider(0) },
            onProductClicked = holder.onProductClicked,
            onProductAddButtonClicked = holder.onPlusClicked,
            onProductRemoveButtonClicked = holder.onMinusClicked,
            promotionMapper = remember { ShipmentStatusMapper(0) },
            productCategoryMapper = remember { OrderMapper(0) },
            onProductImpression = holder.onProductImpression
        )
    }
}
