package yd

/** The steps of checkout. */
fun interface CheckoutSteps {
    fun count(): Int
}
