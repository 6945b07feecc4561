/*
 * Describes one variation group from capitalized JSON keys, keeping both live-variable objects as
 * raw JsonObject trees.
 */
package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so an empty object decodes; Metrics can still be null if sent as
 * null.
 */
@Serializable
data class PrilaNixVariationGroupDto(
    @SerialName("ID") val id: Int = 0,
    @SerialName("Name") val name: String = "",
    @SerialName("Control") val isControl: Boolean = false,
    @SerialName("AsmtCounted") val isCounted: Boolean = false,
    @SerialName("Metrics") val metrics: List<PrilaNixMetricDto>? = emptyList(),
    @SerialName("LiveVariables") val campaignData: JsonObject? = null,
    @SerialName("VariationGroup_LiveVariables") val attributes: JsonObject? = null,
)
