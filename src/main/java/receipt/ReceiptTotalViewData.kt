package receipt

import app.label.text.UiText
import app.label.text.ViewContentDescription

/** The total row heading a receipt section: its label, the bonus saved and the price, each with its spoken text. */
data class ReceiptTotalViewData(
    val label: UiText,
    val bonusTotal: ViewContentDescription,
    val priceTotal: ViewContentDescription,
)
