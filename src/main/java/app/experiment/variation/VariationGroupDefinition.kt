package app.experiment.variation

/**
 * Plain value holder for one variation group; equality compares all four fields.
 */
data class VariationGroupDefinition(
    val id: Int,
    val name: String,
    val isControlGroup: Boolean,
    val campaignId: Int
) {
    /** The variation group's id. */
    val variationId: Int get() = id

    /** Whether this is the experiment's control group. */
    val isControl: Boolean get() = isControlGroup
}
