package payment

/**
 * Where a payment was started; the payment result page opens on top of that screen.
 */
enum class PaymentOrigin {
    AH_MILES,
    BONUS_BOX,
    PURCHASE_STAMPS,
    ORDERS,
}
