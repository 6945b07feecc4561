/*
 * Wraps the variant lane content in the app theme, with the screen size taken from the window size
 * class of the holder's item view. An instance is itself composable content.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import productdetail.viewdata.VariantLaneViewData

class VariantLaneHost(
    private val model: VariantLaneViewData,
    private val holder: ProductVariantComposeLaneAdapterDelegate.ViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppThemeFromSettings(
            screenSize = rememberWindowSizeClass(holder.itemView),
            content = VariantLaneContent(model, holder)
        )
    }
}
