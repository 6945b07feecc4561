/*
 * Sealed events for favorite lists: impressions and clicks on one list carry its view data and
 * relative position.
 */
package app.home2

import app.swipe.ItemRelativePosition
import favorites2.FavoriteListOverviewViewData

sealed class FavoriteEvent {
    data class OnFavoriteImpression(val item: FavoriteListOverviewViewData, val itemRelativePosition: ItemRelativePosition) : FavoriteEvent()
    data class OnFavoriteListClicked(val item: FavoriteListOverviewViewData, val itemRelativePosition: ItemRelativePosition) : FavoriteEvent()
    /**
     * A data object with no payload, because it refers to the lists overview rather than to one
     * list.
     */
    data object OnFavoriteListsOverviewClicked : FavoriteEvent()
}
