/*
 * Hands a bank challenge to the screen by emitting an Authorize event on the view model's event
 * flow.
 */
package orderoverview

import challenge.Challenge.BankChallenge
import viewdata.OrderOverviewEvent

class StartBankChallengeContinuation(
    private val viewModel: OrderOverviewViewModel,
    private val challenge: BankChallenge,
) {

    suspend fun invoke() {
        viewModel.eventFlow.emitEvent(OrderOverviewEvent.Authorize(challenge))
    }
}
