/*
 * Adapts showPriceRow to a no-argument composable. It draws nothing when prices are null, which
 * leaves only the loader in showPricePair.
 */
package app.pricing

import androidx.compose.runtime.Composable
import totalprice2.TotalPriceViewData

internal class PricePairContent(
    private val prices: TotalPriceViewData?,
    private val dimmed: Boolean
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (prices != null) {
            showPriceRow(prices, dimmed)
        }
    }
}
