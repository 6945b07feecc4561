package app.alvovan

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bonus.card.DiscountEvent
import app.swipe.ItemRelativePosition
import app.ui.activation.CardWithActions
import app.ui.activation.renderCard
import app.util5.impression
import app.windowsize.ScreenSize
import bonus.AlvoVanCardViewData
import bonus.LargeOfferAlvoVanCardViewData
import bonus.SmallOfferAlvoVanCardViewData
import bonusgroupcard.PagerContent

/**
 * Draws a bonus group card as the lanes draw it: a tap on the card or its action reports the card
 * with its relative position, and so does the card's first impression (keyed by the group's id).
 */
class AlvoVanCardDelegate(
    private val onAlvoVanClick: (ItemRelativePosition, DiscountEvent) -> Unit,
    private val onAlvoVanImpression: (ItemRelativePosition, DiscountEvent) -> Unit,
    private val relativePositionProvider: (Int, Any) -> ItemRelativePosition,
) : PagerContent() {

    @Composable
    override fun renderItem(item: AlvoVanCardViewData, index: Int, screenSize: ScreenSize) {
        renderItem(item, index, screenSize, Modifier)
    }

    @Composable
    override fun renderItem(item: AlvoVanCardViewData, index: Int, screenSize: ScreenSize, modifier: Modifier) {
        val position = relativePositionProvider(index, item)
        val onCardClick = { onAlvoVanClick(position, item) }
        val cardModifier = modifier.impression(item.originalAlvoVan.id) { onAlvoVanImpression(position, item) }
        when (item) {
            is LargeOfferAlvoVanCardViewData -> CardWithActions(cardModifier, Modifier, item, onCardClick, onCardClick)
            is SmallOfferAlvoVanCardViewData -> renderCard(cardModifier, Modifier, item, onCardClick, onCardClick)
        }
    }
}
