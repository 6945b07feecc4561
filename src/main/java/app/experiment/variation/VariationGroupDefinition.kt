package app.experiment.variation

/**
 * Plain value holder for one variation group; equality compares all four fields.
 */
data class VariationGroupDefinition(
    val id: Int,
    val name: String,
    val isControlGroup: Boolean,
    val campaignId: Int
)
