package orderoverview

import app.checkout.overview2.OrderOverviewEvent

internal suspend fun OrderOverviewViewModel.onDisclaimerClicked() {
    // Reuses the payment-option event with the currently chosen method, so the disclaimer opens
    // the same screen.
    eventFlow.emit(
        OrderOverviewEvent.PaymentOptionClicked(
            paymentMethod = walletChoices.paymentMethod,
        ),
    )
}
