package alvovan

internal suspend fun AlvoVanViewModel.loadState() {
    // Suspends until favourite bonus data has loaded through the delegate.
    favoriteBonusDelegate.load()
}
