package address.change

/**
 * A complete Belgian address as typed in the one-time address change form (AddressLookupFlow makes it once every
 * required field is filled in): what LookupAddressForBelgiumUseCase looks up.
 */
public data class AddressLookupInput(
    val postcode: String,
    val city: String,
    val street: String,
    val houseNumber: Int,
    val houseNumberAddition: String?,
) {
    public companion object {
        /** A Belgian postcode: four digits. */
        public val postcodePattern: Regex = Regex("^[0-9]{4}$")
    }
}
