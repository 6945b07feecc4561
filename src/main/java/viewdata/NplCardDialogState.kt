package viewdata

/**
 * What the gift card screen shows of a card (giftcard.npl.NplCardViewModel builds it from the screen's NplCardArg):
 * the barcode's [content] under the card number as its [label], and the expiration date as the [subtitle]; nothing
 * sets [showError] (the error snackbar's flag).
 */
data class NplCardDialogState(
    val cardId: String,
    val cardNumber: String,
    val barcode: String,
    val isNewCard: Boolean,
    val balanceLabel: String,
    val showError: Boolean = false,
) {
    val content: String get() = barcode
    val label: String get() = cardNumber
    val subtitle: String get() = balanceLabel
}
