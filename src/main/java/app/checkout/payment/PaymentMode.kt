package app.checkout.payment

/**
 * How checkout asks for the payment: by the payment method choice ([Selection]) or straight with the bank of the one
 * method ([Direct]: leaving the bank list closes the payment sheet).
 */
sealed interface PaymentMode {
    data object Direct : PaymentMode

    data object Selection : PaymentMode
}

/** The payment configuration's details: its [mode] (by the choice unless a configuration says otherwise). */
data class PaymentDetails(val mode: PaymentMode = PaymentMode.Selection)
