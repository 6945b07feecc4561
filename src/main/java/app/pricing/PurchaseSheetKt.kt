/*
 * Lays out a price bar as one row. PurchaseSheet supplies the total price and, when buttonViewData
 * exists, a PurchaseButton at least 136dp wide. PurchaseSheetContent arranges these with equal
 * padding on every side, a padding-wide spacer and vertical centring. The button is gated twice,
 * by the let in PurchaseSheet and by the null check here.
 */
package app.pricing

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pricing2.PriceButtonBarViewData
import app.theme5.LocalAppSizes

@Composable
fun PurchaseSheet(
    viewData: PriceButtonBarViewData,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    PurchaseSheetContent(
        viewData = viewData,
        prices = {
            // The total price (dimmed under a loader while it refreshes).
            showPricePair(viewData.totalPriceViewData, viewData.isRefreshing)
        },
        button = {
            viewData.buttonViewData?.let {
                PurchaseButton(
                    modifier = Modifier.widthIn(min = 136.dp),
                    viewData = it,
                    onButtonClick = onButtonClick,
                )
            }
        },
        modifier = modifier,
    )
}

@Composable
fun PurchaseSheetContent(
    viewData: PriceButtonBarViewData,
    prices: @Composable () -> Unit,
    button: @Composable () -> Unit,
    modifier: Modifier,
) {
    // animateContentSize is applied before the padding, so the row's size animates when the button
    // appears, disappears or its label changes width.
    Row(
        modifier =
            modifier
                .animateContentSize()
                .padding(
                    start = LocalAppSizes.current.padding,
                    top = LocalAppSizes.current.padding,
                    end = LocalAppSizes.current.padding,
                    bottom = LocalAppSizes.current.padding,
                ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        prices()

        // The spacer is added even without a button, leaving a padding-wide gap after the prices.
        Spacer(
            modifier =
                Modifier
                    .width(LocalAppSizes.current.padding),
        )

        // Checks the same field PurchaseSheet unwraps, so an empty button slot is never composed.
        if (viewData.buttonViewData != null) {
            button()
        }
    }
}
