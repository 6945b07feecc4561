package dc

/** The checkout's session: whether the member is in order mode (an order is open to check out). */
interface CheckoutSession {
    val isOrderMode: Boolean
}
