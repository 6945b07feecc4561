/*
 * Records a shown checkout tooltip for the current payment method, but only once walletChoices has
 * been initialized.
 */
package orderoverview

import receipt.CheckoutTooltip.ItemKey

internal suspend fun OrderOverviewViewModel.onTooltipShown(tooltipType: ItemKey) {
    if (this::walletChoices.isInitialized) {
        setShownCheckoutTooltipsUseCase(
            paymentMethodName = walletChoices.paymentMethod.getCode(),
            tooltipType = tooltipType,
        )
    }
}
