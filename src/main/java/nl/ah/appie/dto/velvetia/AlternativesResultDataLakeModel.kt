/*
 * Carries name, request id and version metadata; every field defaults to null.
 */
package nl.ah.appie.dto.velvetia

import androidx.annotation.Keep

@Keep
data class AlternativesResultDataLakeModel(
    val name: String? = null,
    val requestId: String? = null,
    val version: String? = null
)
