/*
 * Holds a person's optional contact and identity details; only Address requires values, namely a
 * typename and its AddressData.
 */
package app.ixnobex

import app.model4.Gender

data class PersonalDetails(
    val address: Address?,
    val dateOfBirth: String?,
    val emailAddress: String?,
    val gender: Gender?,
    val name: Name?,
    val phoneNumber: String?
) {
    data class Name(
        val first: String?,
        val last: String?
    )
    data class Address(
        val __typename: String,
        val addressData: AddressData
    )
}
