package experiments

import kotlinx.serialization.json.JsonObject

/**
 * The variation group of a campaign this device is assigned to. Written from its callers.
 */
data class VariationGroup(
    val campaign: Campaign,
    val name: String,
    val id: Int,
    val isControlGroup: Boolean,
    val isCounted: Boolean,
    val liveVariables: JsonObject?,
)
