/*
 * Lists the screens and links a navigation request can target; only the two link cases carry data,
 * a URL string.
 */
package app.navigation5

sealed class Destination {
    data object DorviRel : Destination()
    data class DeepLink(val url: String) : Destination()
    data class WebLink(val url: String) : Destination()
    data object EnableLoyaltyProgram : Destination()
    data object PreviouslyBought : Destination()
    data object FavoriteListsOverview : Destination()
}
