package app.orders.zalvelia

import java.math.BigDecimal

/**
 * A view model for payment information.
 *
 * @param alreadyPaid The amounts that have been paid by the customer.
 * @param alreadyPaidTotal The total price of the already paid amounts.
 * @param toBePaid An optional amount that the customer has to pay.
 * @param toBeRefunded An optional total amount that the customer will receive.
 */
data class PaymentInformationModel(
    val alreadyPaid: List<PaymentAmountModel>,
    val alreadyPaidTotal: BigDecimal,
    val toBePaid: PaymentAmountModel?,
    val toBeRefunded: BigDecimal?,
)
