/*
 * Mirrors PupLocation without geolocation and with AddressV1; every field is nullable, defaulting
 * to null.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class PupLocationV1(
    val address: AddressV1? = null,
    val description: String? = null,
    val id: Long? = null,
    val lastUsed: Boolean? = null,
    val name: String? = null,
)
