package app.home2

import app.banner.mapping.toBannerItems
import app.favorites2.FavoriteListsLaneViewData
import app.favorites4.FavoriteListModel
import app.util.flow.mapFlow
import app.util.flow.toResultFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The FAVORITE_LANE lane: the member's favourite lists (FavoritesLoader) as the lane of list tiles
 * renderHomeItem draws (FavoriteListsLane). No lists, or a failed fetch, skip the lane.
 */
class HomeFavoriteListsTask(private val renderer: HomeContentRenderer) {

    fun createFlow(): Flow<Any?> =
        flow { emit(renderer.favoritesLoader!!.loadFavorites()) }.toResultFlow()
            .mapFlow { result -> result.getOrNull()?.getOrNull()?.toFavoriteListsLane().toResult(true) }
}

internal fun List<FavoriteListModel>.toFavoriteListsLane(): FavoriteListsLaneViewData? =
    if (isEmpty()) null else FavoriteListsLaneViewData(toBannerItems())
