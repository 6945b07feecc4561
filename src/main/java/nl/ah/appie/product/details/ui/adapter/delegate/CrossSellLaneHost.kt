package nl.ah.appie.product.details.ui.adapter.delegate

import androidx.compose.runtime.Composable
import productdetails.presentation.CrossSellLaneViewData
import screen.ComposeViewHelper
import theme.AppThemeFromSettings

/**
 * Wraps the cross-sell lane in the app theme, sized from the holder's item view rather than the
 * whole activity.
 */
class CrossSellLaneHost(
    private val holder: ProductCrossSellComposeLaneAdapterDelegate.CrossSellViewHolder,
    private val state: CrossSellLaneViewData
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppThemeFromSettings(
            screenSize = ComposeViewHelper.screenSize(holder.itemView),
            content = CrossSellContentLambda(holder, state)
        )
    }
}
