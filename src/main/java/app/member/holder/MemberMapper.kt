/*
 * Converts a checkout address to a member address input. houseNumber must be numeric text or toInt
 * throws, a null extra becomes Optional.Absent, and a null country becomes NLD.
 */
package app.member.holder

import com.apollographql.apollo3.api.Optional
import app.checkout7.AddressModel
import app.model4.MemberAddressInput

fun toMember(address: AddressModel) = MemberAddressInput(
    postalCode = address.zipCode,
    street = address.street,
    houseNumber = address.houseNumber.toInt(),
    houseNumberExtra = if (address.houseNumberExtra == null) Optional.Absent else Optional.Present(
        address.houseNumberExtra
    ),
    city = address.city,
    countryCode = address.country ?: "NLD"
)
