/*
 * Pairs a postal code with a city; toString gives "1011, Town".
 */
package address

data class PostalCity(
    val postalCode: String,
    val city: String
) {
    override fun toString() = "$postalCode, $city"
}
