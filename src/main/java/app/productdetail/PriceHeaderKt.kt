/*
 * Renders a price block from PriceHeaderViewData in two layouts. PriceHeader puts the current
 * price and the original price side by side in a row. PriceHeaderContent stacks them end-aligned,
 * with the original price above the current one. Both draw the advised-price text first when its
 * flag is set, and skip any price part whose view data is null.
 */
package app.productdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers.showColoredText
import app.pricing.PriceView
import app.pricing.showPriceLabel
import app.ui.theme3.ThemeLocals
import productdetail.viewdata.PriceHeaderViewData

@Composable
fun PriceHeader(
    modifier: Modifier,
    priceHeaderViewData: PriceHeaderViewData
) {
    Column(modifier) {
        if (priceHeaderViewData.shouldShowAdvisedPrice) {
            showColoredText(
                modifier = Modifier.padding(start = ThemeLocals.spacings.current.m)
            )
        }

        // Bottom alignment lines up the lower edges of the two prices when their heights differ.
        Row(verticalAlignment = Alignment.Bottom) {
            priceHeaderViewData.currentPriceViewData?.PriceView()
            priceHeaderViewData.originalPriceViewData?.let {
                showPriceLabel(it, modifier = Modifier.padding(start = ThemeLocals.spacings.current.m))
            }
        }
    }
}

@Composable
fun PriceHeaderContent(
    modifier: Modifier,
    priceHeaderViewData: PriceHeaderViewData
) {
    Column(modifier, horizontalAlignment = Alignment.End) {
        if (priceHeaderViewData.shouldShowAdvisedPrice) {
            showColoredText(
                modifier = Modifier.padding(start = ThemeLocals.spacings.current.m)
            )
        }
        priceHeaderViewData.originalPriceViewData?.let { showPriceLabel(it) }
        priceHeaderViewData.currentPriceViewData?.PriceView()
    }
}
