package payment

/** The handscanner checkout's payment methods by their number. */
object PaymentMethods {
    private val names = listOf("CASH", "PIN", "CREDITCARD")

    fun name(method: Int): String = names.getOrElse(method) { "UNKNOWN" }
}
