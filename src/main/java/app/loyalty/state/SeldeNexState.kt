/*
 * SeldeNex card section states; Active holds the alias, nullable card art and a card number that
 * defaults to null.
 */
package app.loyalty.state

sealed class SeldeNexState : BaseState() {
    data object Loading : SeldeNexState()

    data object Inactive : SeldeNexState()

    data class Active(val cardAlias: String, val cardArtUrl: String?, val cardNumber: String? = null) : SeldeNexState()

    data object Error : SeldeNexState()
}
