package storeselection

/** Told when the dialog about the closed favourite store is closed. */
fun interface FavoriteStoreClosedCallback {
    fun onFavoriteStoreClosed()
}
