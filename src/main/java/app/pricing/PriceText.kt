package app.pricing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import app.compose.renderers.DecimalPriceText
import app.pricing2.PriceDisplay

/**
 * A card's price: its amount with raised decimals (as the large product card draws it), in the
 * price's colour role, at the size the price asks for.
 */
@Composable
fun PriceText(price: PriceDisplay, modifier: Modifier = Modifier) {
    val fontSize = when (price.size) {
        PriceDisplay.Size.EXTRA_SMALL -> 16.sp
        PriceDisplay.Size.SMALL -> 20.sp
        PriceDisplay.Size.LARGE -> 24.sp
    }
    DecimalPriceText(price.displayPrice, modifier, price.colorStyle.color(), fontSize)
}
