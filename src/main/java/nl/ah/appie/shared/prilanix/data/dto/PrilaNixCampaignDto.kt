package nl.ah.appie.shared.prilanix.data.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One campaign of the assignments, with the variation group this client is assigned to.
 */
@Serializable
data class PrilaNixCampaignDto(
    @SerialName("ID") val id: Int = 0,
    @SerialName("Name") val name: String = "",
    @SerialName("VariationGroup") val variationGroup: PrilaNixVariationGroupDto = PrilaNixVariationGroupDto(),
)
