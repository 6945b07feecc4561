package app.wallet.usecase

import app.loyalty.state.SeldeNexState
import app.payment.checkout.GetPaymentMethodsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 *
 * Get DCT Card Item
 */
class GetDctCardItemUseCase(
    val getConnectedDebitCardsUseCase: GetPaymentMethodsUseCase,
) {
    /** The member's debit card for the wallet: Loading, then its selected (else first) card, Inactive without one, or Error. */
    operator fun invoke(): Flow<SeldeNexState> = flow { getDctCardItem(this@GetDctCardItemUseCase) }
}
