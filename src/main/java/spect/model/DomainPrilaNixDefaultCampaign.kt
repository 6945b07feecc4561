/*
 * A campaign whose variation group carries an experiment variant type.
 */
package spect.model

data class DomainPrilaNixDefaultCampaign(
	override val id: Int,
	val name: String,
	val variationGroup: DomainPrilaNixDefaultVariationGroup,
) : SpectCampaign
