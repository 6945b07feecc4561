/*
 * Gives each favorite list a grid key built from its id alone; the index and the stored delegate
 * are not used.
 */
package favorites.overview

import app.favorites.overview.FavoriteListDelegate
import favorites2.FavoriteListOverviewViewData

private class FavoriteListKeyFunction(
    private val receiver: FavoriteListDelegate,
) : Function2<Int, FavoriteListOverviewViewData, String> {
    override fun invoke(index: Int, item: FavoriteListOverviewViewData): String {
        return "favorite-list-${item.id}"
    }
}
