package alvovan

internal suspend fun AlvoVanViewModel.loadState() {
    // Favourites the product swiped while logged out once the member logs in; runs while the view
    // model's scope lives.
    favoriteBonusDelegate.startObserveFavAfterLogin()
}
