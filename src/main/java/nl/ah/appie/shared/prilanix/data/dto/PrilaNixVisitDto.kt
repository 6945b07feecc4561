/*
 * Pairs variation-group ID strings with named hit records, under the JSON keys AsmtCounted and
 * Data.
 */
package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PrilaNixVisitDto(
    @SerialName("AsmtCounted") val variationGroupIds: List<String>?,
    @SerialName("Data") val data: Map<String, PrilaNixHitDto>?,
) {
    /**
     * Builds a visit with only IDs, leaving Data null.
     */
    constructor(variationGroupIds: List<String>?) : this(variationGroupIds, null)
}
