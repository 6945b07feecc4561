package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.theme3.LocalTypography
import bonus.ProductOfferCardViewData

/**
 * issue 70 (session 54, scratchscreen): written from its caller (app/offers/view/OfferCards' ProductOfferCard, the
 * scratch-card campaign's won offers). The tree's fuller card (CardSections.kt's renderCard) stays out.
 */
object CardSections {
    /** A product offer's card: its image and title, a tap opens the product; plus and minus change its quantity. */
    @Composable
    fun ProductCard(
        offer: ProductOfferCardViewData,
        modifier: Modifier,
        onCardClick: () -> Unit,
        onAddProductClick: () -> Unit,
        onPlusProductClick: () -> Unit,
        onMinusProductClick: () -> Unit,
    ) {
        Column(modifier = modifier.clickable(onClick = onCardClick)) {
            AsyncImage(model = offer.images, modifier = Modifier.fillMaxWidth().height(120.dp))
            Text(text = offer.titleViewData.text, maxLines = offer.titleViewData.maxLines, style = LocalTypography.current.body)
            if (offer.plusMinComponentViewData != null) {
                Row {
                    IconButton(onClick = onMinusProductClick) { Text("-") }
                    IconButton(onClick = onPlusProductClick) { Icon(Icons.Filled.Add, contentDescription = null) }
                }
            }
        }
    }
}
