/*
 * Holds one variation group record, with SerialName giving each property its serialized key.
 * Nullable backing fields with defaults are exposed through non-null getters.
 */
package nl.ah.appie.prilanix.api

import androidx.annotation.Keep
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.SerialName

@Keep
data class VariationGroup(
    @SerialName("ID") val id: Int = 0,
    @SerialName("Name") val _name: String? = "",
    @SerialName("Control") val isControlGroup: Boolean = false,
    @SerialName("AsmtCounted") val isCounted: Boolean = false,
    @SerialName("Metrics") val _metrics: List<Metric>? = emptyList(),
    @SerialName("VariationGroup_LiveVariables") val liveVariables: JsonObject? = null,
) {
    /**
     * Falls back to an empty string when Name arrived as an explicit null.
     */
    val name: String get() = _name ?: ""
    /**
     * Returns an empty list when Metrics is null, so callers never null-check.
     */
    val metrics: List<Metric> get() = _metrics ?: emptyList()
}
