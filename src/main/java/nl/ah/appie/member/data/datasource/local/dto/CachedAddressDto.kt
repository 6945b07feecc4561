/*
 * The address part of a cached member record, serialized by kotlinx.serialization; every field is
 * required and non-null.
 */
package nl.ah.appie.member.data.datasource.local.dto

import kotlinx.serialization.Serializable

@Serializable
internal data class CachedAddressDto(
    val street: String,
    val houseNumber: String,
    val houseNumberExtra: String,
    val zipCode: String,
    val city: String,
    val country: String,
)
