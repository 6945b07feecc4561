/*
 * Immutable value holder of three optional strings, all defaulting to null, nested inside
 * AlternativesResult and printed by its toString.
 */
package nl.ah.appie.dto.belbetor

import androidx.annotation.Keep

@Keep
data class AlternativesResultDataLakeModel(
    val name: String? = null,
    val requestId: String? = null,
    val version: String? = null
) {
    override fun toString(): String {
        return "AlternativesResultDataLakeModel(name=$name, requestId=$requestId, version=$version)"
    }
}
