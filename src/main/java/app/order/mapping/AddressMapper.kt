/*
 * Maps an order Address to an AddressModel, turning an absent street or city into an empty string.
 */
package app.order.mapping

import app.checkout7.AddressModel
import nl.ah.appie.dto.order.Address

/**
 * A missing house number becomes an empty value.
 */
fun Address.toDeliveryAddress(): AddressModel {
    // A present zipCodeExtra is appended directly, so zipCode 1234 with "AB" gives "1234AB".
    return AddressModel(
        street = street.orEmpty(),
        houseNumber = houseNumber?.toString().orEmpty(),
        houseNumberExtra = houseNumberExtra,
        zipCode = zipCodeExtra
            ?.let { "${zipCode}${zipCodeExtra}" }
            ?: zipCode?.toString().orEmpty(),
        city = city.orEmpty(),
        country = countryCode,
    )
}
