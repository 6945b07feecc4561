/*
 * Wraps the cross-sell lane's content in the app theme, with the screen size taken from the window
 * size class of the view holder's item view.
 */
package nl.ah.appie.product.details.ui.adapter.delegate

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import androidx.compose.runtime.Composable
import productdetails.presentation.CrossSellLaneViewData

/**
 * Implements a composable function type, so an instance can be handed over wherever composable
 * content is expected.
 */
class CrossSellLaneHost(
    private val holder: ProductCrossSellComposeLaneAdapterDelegate.CrossSellViewHolder,
    private val state: CrossSellLaneViewData
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        AppThemeFromSettings(
            screenSize = rememberWindowSizeClass(holder.itemView),
            content = CrossSellContentLambda(holder, state)
        )
    }
}
