/*
 * Holds an ordered list of lanes plus the template's identifiers.
 */
package home.model

data class HomeTemplateModel(
    val lanes: List<LaneModel>,
    val id: String,
    val documentUUID: String,
    val targetedHeaders: String?,
)
