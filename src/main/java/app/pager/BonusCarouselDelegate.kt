/*
 * Renders one bonus carousel cell. It asks the layout policy at each composition whether to draw
 * the large or the small card. Click and impression callbacks report the cell's position together
 * with the data of whichever card was drawn.
 */
package app.pager

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bonus.card.DiscountEvent
import app.bonus.card.LargeAlvoVanCard
import app.bonus.card.ResponsiveAlvoVanCardViewData
import app.bonus.card.SmallAlvoVanCard
import app.swipe.ItemRelativePosition
import app.util5.impression
import app.windowsize.ScreenSize

/**
 * Draws a bonus group as the card [layoutPolicy] picks (large or small) and reports its click and
 * impression with the card's position, as ProductCarouselDelegate does for products.
 */
class BonusCarouselDelegate(
    val onItemClicked: (ItemRelativePosition, DiscountEvent) -> Unit,
    val onItemShown: (ItemRelativePosition, DiscountEvent) -> Unit,
    private val layoutPolicy: PagerLayoutPolicy,
) {

    @Composable
    fun render(viewData: ResponsiveAlvoVanCardViewData, position: Int, screenSize: ScreenSize, modifier: Modifier) {
        // The index is wrapped once, so the click and impression callbacks get the same position
        // object.
        val relativePosition = ItemRelativePosition(position)
        // The policy is consulted at every composition, so a change in display size can switch the
        // card variant without rebuilding the delegate.
        if (layoutPolicy.showLargeCard()) {
            val card = viewData.largeAlvoVanCardViewData
            // The impression key is the card's original item id, and both branches take the key
            // from that same source.
            LargeAlvoVanCard(
                viewData = card,
                onClick = { onItemClicked(relativePosition, card) },
                modifier = modifier.impression(key = card.originalAlvoVan.id) { onItemShown(relativePosition, card) },
            )
        } else {
            val card = viewData.smallAlvoVanCardViewData
            SmallAlvoVanCard(
                viewData = card,
                onClick = { onItemClicked(relativePosition, card) },
                modifier = modifier.impression(key = card.originalAlvoVan.id) { onItemShown(relativePosition, card) },
            )
        }
    }
}
