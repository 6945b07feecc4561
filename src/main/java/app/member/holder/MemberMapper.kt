package app.member.holder

import G6.E_2
import app.checkout7.AddressModel
import app.model4.MemberAddressInput

/**
 * Maps an address to member input; a missing country defaults to "NLD", and houseNumber must parse
 * as an integer or toInt throws.
 */
fun toMember(address: AddressModel) = MemberAddressInput(
    postalCode = address.zipCode,
    streetName = address.street,
    houseNumber = address.houseNumber.toInt(),
    houseNumberAddition = if (address.houseNumberExtra == null) E_2.a_2 else E_2.c_2(
        address.houseNumberExtra
    ),
    town = address.city,
    countryCode = address.country ?: "NLD"
)
