/*
 * Defines one-off page actions; the only one requests changing the favorite store.
 */
package app.ixrevia

sealed class FavoriteStoreAction {
    data object ChangeFavoriteStore : FavoriteStoreAction()
}
