package app.stamps.cards

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.campaign5.CampaignProductCard
import app.stamps4.FenvoTiaViewData.CampaignProductViewData

/**
 * written from its caller (app.productui.ProductListScreen): a campaign product's
 * card, the campaign screen's product card (app.campaign5.FenvoTiaKt).
 */
@Composable
fun ProductCard(product: CampaignProductViewData, modifier: Modifier, onClick: () -> Unit) {
    CampaignProductCard(product = product, onProductClick = onClick, modifier = modifier)
}
