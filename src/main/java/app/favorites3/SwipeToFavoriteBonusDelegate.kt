/*
 * Contract for swipe-to-favorite delegates to react to a FavoritesResult.
 */
package app.favorites3

import app.models.FavoritesResult

interface SwipeToFavoriteBonusDelegate {
    fun handleResult(result: FavoritesResult)
}
