package app.experiment.variation

/**
 * An A/B experiment (campaign) with the variation groups it offers. Each object of
 * ExperimentRegistry adds its variations, in order, while it is initialized. Written from its callers.
 */
abstract class Experiment(
    val id: Int,
    val description: String,
) {
    enum class Platform { ALL, PHONE_ONLY, TABLET_ONLY }

    /**
     * The devices the experiment runs on; every platform unless an experiment narrows it.
     */
    open val platform: Platform = Platform.ALL

    private val addedVariations = mutableListOf<VariationGroupDefinition>()

    val variations: List<VariationGroupDefinition>
        get() = addedVariations

    protected fun addVariation(id: Int, label: String, default: Boolean = false): VariationGroupDefinition =
        VariationGroupDefinition(id = id, name = label, isControlGroup = default, campaignId = this.id)
            .also { addedVariations += it }
}
