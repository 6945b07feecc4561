package receipt

import app.label.text.UiText

/** The tooltip of a receipt total row: the item it belongs to and its text. */
data class ReceiptTotalTooltip(
    @JvmField val type: CheckoutTooltip.ItemKey,
    val text: UiText,
)
