/*
 * Wraps the virtual bundles lane content in the app theme, sized from the holder's item view, but
 * only when there are products to show.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import productdetail.viewdata.RelatedVirtualBundlesViewData

class VirtualBundlesLaneHost(
    private val model: RelatedVirtualBundlesViewData,
    private val holder: ProductVirtualBundlesComposeLaneAdapterDelegate.ViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val screenSize = rememberWindowSizeClass(holder.itemView)
        // An empty product list draws nothing, not even the theme wrapper. The window size class
        // is remembered before this check, so that call runs in the same place on every
        // composition.
        if (model.products.isNotEmpty()) {
            AppThemeFromSettings(
                screenSize = screenSize,
                content = VirtualBundlesLaneContent(model, holder)
            )
        }
    }
}
