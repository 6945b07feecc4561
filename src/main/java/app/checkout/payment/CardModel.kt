/*
 * Pairs a card identifier with its CardType for linked payment cards.
 */
package app.checkout.payment

data class CardModel(val cardId: String, val type: CardType)
