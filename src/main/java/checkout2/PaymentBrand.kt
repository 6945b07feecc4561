package checkout2

/**
 * The payment brands the checkout shows an information step for (`CheckOutEvent.Information`); the step's
 * fragment gets it as its `arg_type` argument.
 */
enum class PaymentBrand {
    BANCONTACT,
}
