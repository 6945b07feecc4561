/*
 * Deletes a gift card, then marks none available, refreshes the order's gift card token in
 * walletChoices and restarts checkout, whether or not the deletion succeeded.
 */
package orderoverview

import logging.Logger
import result.Result2 as Result

internal suspend fun OrderOverviewViewModel.onRemoveGiftCardClicked(giftCardId: String?) {
    // requireNotNull throws IllegalArgumentException on a null id before any deletion is
    // attempted.
    when (val result = deleteGiftCardUseCase(requireNotNull(giftCardId))) {
        is Result.Failure -> {
            Logger.d("NPL delete")
        }

        is Result.Success -> {
        }
    }

    giftCardAvailable = false

    // Refresh the gift card token of the order after the removal
    walletChoices = walletChoices.copy(
        giftCard = orderNplTokenRepository.getNplToken(
            orderId = getOrderId(),
        ),
    )
    startCheckout()
}
