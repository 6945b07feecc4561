/*
 * Groups four overview mappers and builders into one object that exposes each as a public
 * property. It holds no logic of its own.
 */
package app.checkout.orderoverview

import app.checkout.overview.CheckoutViewDataMapper
import app.checkout.overview.ReceiptRowsBuilder
import app.checkout.overview.ReceiptViewDataMapper
import app.checkout.overview.WalletStateMapper

class OrderOverviewMappers(
    val walletStatusMapper: WalletStateMapper,
    val reducedPriceMapper: ReceiptViewDataMapper,
    val idealAdjustReducedPriceMapper: CheckoutViewDataMapper,
    val evaluePaymentNoteMapper: ReceiptRowsBuilder,
)
