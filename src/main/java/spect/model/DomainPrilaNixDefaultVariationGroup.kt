/*
 * Variation group for default campaigns, with a counted flag and an experiment variant.
 */
package spect.model

data class DomainPrilaNixDefaultVariationGroup(
	val id: Int,
	val name: String,
	val isCounted: Boolean,
	val variationGroupType: ExperimentVariant,
)
