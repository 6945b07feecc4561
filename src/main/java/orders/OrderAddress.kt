package orders

/** Where an order is delivered. */
data class OrderAddress(
    val street: String,
    val houseNumber: String,
    val postalCode: String,
    val city: String,
) {
    /** Street and house number, e.g. "Street 1". */
    fun streetLine(): String = "$street $houseNumber"
}
