/*
 * Adapts price view data into a no-argument composable. It passes the data's color, formatted
 * price and price, plus an extra color, to showPriceData.
 */
package app.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import pricemodel.PriceDataViewData

internal class PriceDataContent(
    private val data: PriceDataViewData,
    private val color: Color
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showPriceData(data.color, data.formattedPrice, data.price, color)
    }
}
