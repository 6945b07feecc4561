package experiments

import kotlinx.serialization.json.JsonObject

/**
 * An experiment campaign as the assignment carries it: its id, name and the campaign's live
 * variables. Written from its callers.
 */
data class Campaign(
    val id: Int,
    val name: String,
    val liveVariables: JsonObject?,
)
