/*
 * Stores a checkout token for the current order number based on the wallet's cards. A gift card in
 * the card list takes priority and is stored as an AdjustOrderToken. Otherwise, when the region
 * and feature-flag checks pass and the stored token is not SkipToken, the newest gift card from
 * the payment methods is stored as a ProfileToken.
 */
package order.checkout.usecases

import app.checkout.payment.CardType
import app.checkout.payment.WalletOptions
import app.checkout8.CheckoutToken
import app.featureflags.FeatureFlag
import app.npl.OrderTokenRepository
import app.payment2.findGiftCard
import ordermode.OrderModeHelper

class GiftCardApplier(
    private val orderModeHelper: OrderModeHelper,
    private val orderNplTokenRepository: OrderTokenRepository,
    private val isNplEnabledUseCase: IsNplEnabledUseCase,
) {
    fun applyGiftCard(walletOptions: WalletOptions) {
        // Throws IllegalArgumentException when no order number is set.
        val orderNumber = requireNotNull(orderModeHelper.getOrderNumber())
        val card = walletOptions.paymentConfiguration.cards.items.firstOrNull { card -> card.type == CardType.GIFT_CARD }
        if (card == null) {
            if (isNplEnabledUseCase.isDutchRegionUseCase() &&
                isNplEnabledUseCase.isFeatureFlagEnabledUseCase(FeatureFlag.NPL_GIFT_CARD_CHECKOUT) &&
                orderNplTokenRepository.get(orderNumber) != CheckoutToken.SkipToken
            ) {
                val giftCard = walletOptions.paymentConfiguration.paymentMethods.findGiftCard()
                val giftCards = giftCard?.cards.orEmpty()
                // The newest card is chosen by createdDate, and an empty list leaves the stored
                // token unchanged.
                val lastGiftCard = giftCards.maxByOrNull { it.createdDate }
                if (lastGiftCard != null) {
                    orderNplTokenRepository.set(orderNumber, CheckoutToken.ProfileToken(itemId = lastGiftCard.cardId))
                }
            }
        } else {
            orderNplTokenRepository[orderNumber] = CheckoutToken.AdjustOrderToken(card.cardId)
        }
    }
}
