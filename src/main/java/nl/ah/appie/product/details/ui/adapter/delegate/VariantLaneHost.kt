package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.runtime.Composable
import screen.ComposeViewHelper
import theme.AppThemeFromSettings
import productdetail.viewdata.VariantLaneViewData

/**
 * Themes the variant lane using the screen size measured from the holder's item view.
 */
class VariantLaneHost(
    private val model: VariantLaneViewData,
    private val holder: ProductVariantComposeLaneAdapterDelegate.ViewHolder
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppThemeFromSettings(
            screenSize = ComposeViewHelper.screenSize(holder.itemView),
            content = VariantLaneContent(model, holder)
        )
    }
}
