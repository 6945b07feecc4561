/*
 * Holds a location's address, description, id, name and last-used flag; only geolocation is
 * non-null, defaulting to a fresh Geolocation.
 */
package nl.ah.appie.dto.pup

import androidx.annotation.Keep

@Keep
data class PupLocation(
    val address: Address? = null,
    val description: String? = null,
    val geolocation: Geolocation = Geolocation(),
    val id: Long? = null,
    val lastUsed: Boolean? = null,
    val name: String? = null,
)
