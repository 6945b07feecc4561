package payment.model

/**
 * How an order is paid, as the app's screens know it (the API's methods map onto these; those the
 * app has no use for become [UNKNOWN]).
 */
enum class PaymentMethod {
    IDEAL,
    DCT,
    PAY_AT_DELIVERY,
    BANCONTACT,
    GIFT_CARD,
    E_VALUE,
    PURCHASE_STAMPS,
    UNKNOWN,
}
