package app.ui.activation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.ui.theme3.LocalTypography
import bonus.AlvoVanOfferCardViewData

/**
 * issue 70 (session 54, scratchscreen): written from its caller (app/offers/view/OfferCards' AlvoVanOfferCard, the
 * scratch-card campaign's won offers): a bonus group offer's card, its image and title; a tap opens the group. The
 * tree's fuller card (ActivationCardRenderer) stays out.
 */
@Composable
fun ActivationCard(
    offer: AlvoVanOfferCardViewData,
    modifier: Modifier,
    onCardClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    Column(modifier = modifier.clickable(onClick = onCardClick)) {
        AsyncImage(model = offer.images, modifier = Modifier.fillMaxWidth().height(120.dp))
        offer.title?.let { Text(text = it.text, maxLines = it.maxLines, style = LocalTypography.current.body) }
    }
}
