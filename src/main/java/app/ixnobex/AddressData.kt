/*
 * Holds an address whose six parts may each be null, and overrides hashCode and toString. equals
 * stays the data-class one, which compares all six properties.
 */
package app.ixnobex

data class AddressData(
    val city: String?,
    val countryCode: String?,
    val houseNumberExtra: String?,
    val houseNumber: Int?,
    val postalCode: String?,
    val street: String?
) {
    // Hash and string form list houseNumber before houseNumberExtra
    override fun hashCode(): Int {
        // A null property adds 0 before the next multiply by 31, so two addresses that are equal
        // under equals always get equal hashes.
        var result = city?.hashCode() ?: 0
        result = result * 31 + (countryCode?.hashCode() ?: 0)
        result = result * 31 + (houseNumber?.hashCode() ?: 0)
        result = result * 31 + (houseNumberExtra?.hashCode() ?: 0)
        result = result * 31 + (postalCode?.hashCode() ?: 0)
        result = result * 31 + (street?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "AddressData(city=$city, countryCode=$countryCode, houseNumber=$houseNumber, houseNumberExtra=$houseNumberExtra, postalCode=$postalCode, street=$street)"
}
