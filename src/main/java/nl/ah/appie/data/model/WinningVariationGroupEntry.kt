/*
 * Pairs a campaign id with a variation group id, both integers that must be present in the decoded
 * data.
 */
package nl.ah.appie.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class WinningVariationGroupEntry(
    @SerialName("campaign_id")
    val campaignId: Int,
    @SerialName("variation_group_id")
    val variationGroupId: Int,
)
