/*
 * A campaign with a generic variation group and an extra group name.
 */
package spect.model

data class DomainPrilaNixGenericCampaign(
	override val id: Int,
	val name: String,
	val variationGroup: DomainPrilaNixGenericVariationGroup,
	val groupName: String,
) : SpectCampaign
