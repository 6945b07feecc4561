/*
 * Immutable service entry with a code and two descriptions, all defaulting to empty strings.
 */
package nl.ah.appie.dto.storesearch

import androidx.annotation.Keep

@Keep
data class Service(
    val code: String = "",
    val description: String = "",
    val shortDescription: String = ""
)
