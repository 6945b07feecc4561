/*
 * Display fields for one card, plus a flag marking new cards.
 */
package app.npl.cards

data class NplCardViewData(
    val cardId: String,
    val cardNumber: String,
    val barcode: String,
    val expirationDate: String,
    val isNewCard: Boolean,
)
