/*
 * Mutable holder for a persisted address, filled field by field when saving and turned back into
 * an AddressModel by toModel.
 */
package nl.ah.appie.listlogic.order.persistence

import androidx.annotation.Keep
import app.checkout7.AddressModel

/**
 * Stand-alone class for storing persistent address data
 */
@Keep
class AddressData {
    var city: String? = null
    var country: String? = null
    var houseNumber: String? = null
    var houseNumberExtra: String? = null
    var street: String? = null
    var zipCode: String? = null

    /**
     * Null city, street, zip code and house number become empty strings, while the house number
     * extra and country stay nullable.
     */
    fun toModel() = AddressModel(
        city = city.orEmpty(),
        street = street.orEmpty(),
        zipCode = zipCode.orEmpty(),
        houseNumber = houseNumber.orEmpty(),
        houseNumberExtra = houseNumberExtra,
        country = country
    )

    companion object
}
