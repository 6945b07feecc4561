package app.compose.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose.renderers.DecimalPriceText
import app.pricing.showPriceLabel
import app.pricing2.PriceComponentViewData
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing

/**
 * The large product card's bottom-left price, for the lane card price experiment's versioned prices
 * (the default price stands in the card's image row): the advised-price mark and the original price
 * over the current price.
 */
@Composable
fun PriceOverlay(modifier: Modifier, viewData: PriceComponentViewData) {
    Column(modifier.padding(LocalSpacing.current.large).background(LocalColors.current.surface)) {
        if (viewData.showAdvisedPriceLabel) showColoredText()
        viewData.originalPriceViewData?.let { showPriceLabel(it) }
        DecimalPriceText(viewData.currentPriceViewData.displayPrice, Modifier, viewData.currentPriceViewData.colorStyle.color())
    }
}
