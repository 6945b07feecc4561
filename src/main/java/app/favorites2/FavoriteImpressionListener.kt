/*
 * Turns an impression of a lane item, with its relative position in the carousel, into
 * FavoriteEvent.OnFavoriteImpression and sends it to the given UI event handler.
 */
package app.favorites2

import app.home2.FavoriteEvent
import app.swipe.ItemRelativePosition
import favorites2.FavoriteListOverviewViewData

class FavoriteImpressionListener(
    private val onUiEvent: (FavoriteEvent) -> Unit,
) : (ItemRelativePosition, FavoriteListOverviewViewData) -> Unit {

    override fun invoke(position: ItemRelativePosition, item: FavoriteListOverviewViewData) {
        onUiEvent.invoke(FavoriteEvent.OnFavoriteImpression(item, position))
    }
}
