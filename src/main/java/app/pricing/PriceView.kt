package app.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.renderers.DecimalPriceText
import app.pricing2.PriceDisplay

/**
 * Draws the price of [PriceDisplay] in its colour role (bonus prices in the bonus colour), the
 * decimals raised as every price of the app.
 */
@Composable
fun PriceDisplay.PriceView(modifier: Modifier = Modifier) {
    DecimalPriceText(displayPrice, modifier, colorStyle.color())
}
