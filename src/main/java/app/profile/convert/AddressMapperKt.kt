/*
 * Maps a profile Address to an AddressModel: every null text field becomes an empty string, while
 * country is passed through as is.
 */
package app.profile.convert

import app.checkout7.AddressModel
import nl.ah.flutter.profile.Address

fun Address.toAddressModel() = AddressModel(
    street = street.orEmpty(),
    houseNumber = houseNumber.orEmpty(),
    houseNumberExtra = houseNumberExtra.orEmpty(),
    zipCode = zipCode.orEmpty(),
    city = city.orEmpty(),
    country = country
)
