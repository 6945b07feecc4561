/*
 * Lays out campaign product pieces: a row that pairs a campaign banner with a price summary, the
 * summary column itself, and a fixed-width clickable product card. Colors, spacing and shape are
 * all read from composition locals.
 */
package app.campaign5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.pricing.PriceView
import app.pricing.showPriceLabel
import app.pricing2.PriceDisplay
import app.pricing2.PriceOriginalViewData
import app.stamps4.FenvoTiaViewData.CampaignProductViewData
import app.compose.wrappers.ViewDataContent
import app.theme5.LocalAppSizes
import app.ui.theme3.ThemeLocals
import promo.Banner
import app.ui.components.ClickableSurface
import app.ui.theme3.LocalColors
import app.compose.wrappers.showColoredText

/**
 * Fila con el banner de la campaña (65 % del ancho) y, a su lado,
 * el resumen del producto.
 */
@Composable
fun WeightedProductColumn(
    modifier: Modifier,
    campaignBanner: Banner,
    defaultProduct: PriceOriginalViewData?,
    priceDisplay: PriceDisplay,
) {
    // The summary has no weight, so the row measures it first. The banner is the only weighted
    // child, so it then fills all of the width left over, whatever its fraction.
    Row(modifier = modifier) {
        ViewDataContent(
            viewData = campaignBanner,
            modifier = Modifier.weight(0.65f),
        )

        ProductSummary(defaultProduct = defaultProduct, priceDisplay = priceDisplay)
    }
}

@Composable
fun ProductSummary(
    defaultProduct: PriceOriginalViewData?,
    priceDisplay: PriceDisplay,
    modifier: Modifier = Modifier,
) {
    // The background is applied before the padding, so the tinted area also covers the horizontal
    // padding.
    Column(
        modifier = modifier
            .background(LocalColors.current.l().copy(alpha = 0.9f), RectangleShape)
            .padding(horizontal = ThemeLocals.current.m())
    ) {
        // In a Column a spacer with only a width adds no vertical gap. It only keeps the column at
        // least that wide.
        Spacer(modifier = Modifier.width(ThemeLocals.current.m()))
        // With a null product the text and the label are skipped, but the price view below still
        // renders.
        defaultProduct?.run {
            showColoredText()
            showPriceLabel(defaultProduct, color = LocalColors.current.L())
        }
        PriceView(priceDisplay)
    }
}

/**
 * Medidas fijas del item de producto (254x181).
 */
val CardWidth = 254.dp
val CardHeight = 181.dp
val ImageHeight = 135.dp

@Composable
fun CampaignProductItem(
    campaignProductViewData: CampaignProductViewData,
    onProductClick: () -> Unit,
    modifier: Modifier,
) {
    // The fixed card width is chained after the caller's modifier. The height is left to the
    // content.
    ClickableSurface(
        onClick = onProductClick,
        shape = LocalAppSizes.current.xsmall,
        color = LocalColors.current.l(),
        border = BorderStroke(1.dp, LocalColors.current.b()),
        modifier = modifier
            .width(CardWidth),
    ) {
        CardListItemContent(campaignProductViewData)
    }
}
