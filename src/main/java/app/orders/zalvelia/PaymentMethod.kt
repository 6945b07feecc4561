package app.orders.zalvelia

/**
 * How an order of the cost overview is paid: the order's own primary method (DCT, iDEAL) or, without
 * one, the customer's debit type; PIN when neither is set.
 */
enum class PaymentMethod {
    DCT,
    IDEAL,
    DIRECT_DEBIT,
    INVOICE,
    PIN,
    CASH_ON_DELIVERY,
    CREDIT_CARD,
}
