package app.wallet.usecase

import app.payment.checkout.GetPaymentMethodsUseCase

/**
 *
 * Get DCT Card Item
 */
class GetDctCardItemUseCase(
    val getConnectedDebitCardsUseCase: GetPaymentMethodsUseCase,
)
