package order.checkout.usecases

/**
 * Has no state or members; only its type can be used.
 */
class CheckoutPlaceholder
