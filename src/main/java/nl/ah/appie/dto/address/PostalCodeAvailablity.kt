/*
 * Wraps a single availability flag as an immutable value type.
 */
package nl.ah.appie.dto.address

import androidx.annotation.Keep

@Keep
data class PostalCodeAvailablity(
    val available: Boolean
)
