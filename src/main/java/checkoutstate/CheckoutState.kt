package checkoutstate

/** The state the self-scan checkout starts with. */
typealias CheckoutState = app.belbetor.checkout.BelbetorCheckoutState
