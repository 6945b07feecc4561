package app.checkout.payment

/** How an order is paid at delivery: by card (PIN), by invoice, or by direct debit. */
enum class PaymentMethodType {
    PIN,
    INVOICE,
    DIRECT_DEBIT,
}
