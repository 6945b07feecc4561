package nl.ah.appie.prilanix.api

import androidx.annotation.Keep
import kotlinx.serialization.json.JsonObject as JsonTree
import kotlinx.serialization.SerialName as JsonKey

@Keep
data class VariationGroup(
    @JsonKey("ID") val id: Int = 0,
    @JsonKey("Name") val _name: String? = "",
    @JsonKey("Control") val isControlGroup: Boolean = false,
    @JsonKey("AsmtCounted") val isCounted: Boolean = false,
    @JsonKey("Metrics") val _metrics: List<Metric>? = emptyList(),
    @JsonKey("VariationGroup_LiveVariables") val liveVariables: JsonTree? = null,
) {
    /**
     * Maps a JSON null name to an empty string, so callers never handle null even though the
     * payload may send it.
     */
    val name: String get() = _name ?: ""
    /**
     * A JSON null metric list reads as empty, never null.
     */
    val metrics: List<Metric> get() = _metrics ?: emptyList()
}
