/*
 * Suspends while collecting favourites, passing each through a FavoriteEventCollector wrapped in a
 * MappedFavoriteEventCollector.
 */
package alvovan

internal suspend fun AlvoVanViewModel.collectFavoriteEvents() {
    favoriteBonusDelegate.favorites.collect(MappedFavoriteEventCollector(FavoriteEventCollector(this)))
}
