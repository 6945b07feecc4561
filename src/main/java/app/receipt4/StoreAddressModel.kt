/*
 * Holds a store address as four strings, none of which may be null.
 */
package app.receipt4

data class StoreAddressModel(
    val street: String,
    val houseNumber: String,
    val city: String,
    val postalCode: String,
)
