/*
 * Holds the favourite lists shown in the lane, passed unchanged to the carousel adapter.
 */
package app.favorites2

import favorites2.FavoriteListOverviewViewData

data class FavoriteListsLaneViewData(
    val items: List<FavoriteListOverviewViewData>,
)
