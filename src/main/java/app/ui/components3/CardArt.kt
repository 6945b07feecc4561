package app.ui.components3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cards.DebitCardViewData
import app.design.utils.resources
import coil.compose.AsyncImage

/** A debit card's art (its image address), described by the card's content description (the delete sheet). */
@Composable
fun CardArt(card: DebitCardViewData, modifier: Modifier = Modifier) =
    AsyncImage(model = card.cardArtUrl, contentDescription = card.contentDescription.resolve(resources()), modifier = modifier)
