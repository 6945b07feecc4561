package receipt

import androidx.annotation.StringRes

/**
 * A tooltip the checkout receipt shows at one of its items; [key] names the item (and keys its
 * shown state), [message] is the text.
 */
data class CheckoutTooltip(
    val key: ItemKey,
    @StringRes val message: Int,
) {
    /** The receipt items a tooltip can point at. */
    sealed interface ItemKey {
        data object DctAdjustReservation : ItemKey
        data object DctReservation : ItemKey
        data object PrePaymentCostsIncreaseWithStamps : ItemKey
        data object PrePaymentCostsIncreaseWithoutStamps : ItemKey
    }
}
