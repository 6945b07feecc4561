/*
 * Holds one deserialized variation group: ID, name, control and counted flags, metrics, and two
 * untyped JSON objects of live variables.
 */
package nl.ah.appie.data.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@Keep
data class VariationGroupModel(
    @SerialName("ID")
    val id: Int = 0,
    @SerialName("Name")
    val name: String = "",
    @SerialName("Control")
    val isControlGroup: Boolean = false,
    @SerialName("AsmtCounted")
    val isCounted: Boolean = false,
    @SerialName("Metrics")
    val metrics: List<MetricModel>? = emptyList(),
    @SerialName("LiveVariables")
    val campaignLiveVariables: JsonObject? = null,
    @SerialName("VariationGroup_LiveVariables")
    val liveVariables: JsonObject? = null,
)
