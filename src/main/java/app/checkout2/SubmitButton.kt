/*
 * Wraps PurchaseSheet as the checkout submit bar. View data and the click handler pass straight
 * through. The modifier chain adds the medium elevation shadow from LocalElevations, full width
 * and the theme's fundament background on a rectangle shape.
 */
package app.checkout2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import app.pricing.PurchaseSheet
import app.pricing2.PriceButtonBarViewData
import app.ui.tokens.LocalElevations
import app.ui.theme3.ThemeLocals

@Composable
fun SubmitButton(viewData: PriceButtonBarViewData, onButtonClick: () -> Unit, modifier: Modifier) {

    val elevation = LocalElevations.current
    PurchaseSheet(
        viewData = viewData,
        onButtonClick = onButtonClick,
        modifier = modifier
            .shadow(elevation = elevation.medium)
            .fillMaxWidth()
            .background(ThemeLocals.colors.current.fundament, RectangleShape))
}
