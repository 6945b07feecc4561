/*
 * Pairs a debit card's view data with whether that card is selected.
 */
package app.cards

data class SelectableCardViewData(
    val card: DebitCardViewData,
    val isSelected: Boolean
)
