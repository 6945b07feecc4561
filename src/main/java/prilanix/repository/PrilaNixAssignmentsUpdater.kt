/*
 * Rewrites a fetched assignments payload using the per-campaign winners that campaign 2744 carries
 * in its "campaigns_winning_variation" campaign data. Each entry maps a campaign id to a group id,
 * and is applied only when both ids resolve in the driving config. A matching campaign already in
 * the list gets the winning group but keeps its metrics, campaign data and attributes. A missing
 * one is appended with a group built from the config.
 */
package prilanix.repository

import app.campaign4.DomainPrilaNixDefaultCampaignConfig as DefaultCampaignConfig
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixAssignmentsDto
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixCampaignDto
import nl.ah.appie.shared.prilanix.data.dto.PrilaNixVariationGroupDto
import spect.model.ExperimentVariant

internal object PrilaNixAssignmentsUpdater {

  // Campaign 2744 carries the winning variation per campaign; these are applied to the campaigns
  // configured in [drivingCampaigns] and campaign 2744 itself is dropped from the result.
  fun applyWinningVariation(
    visits: PrilaNixAssignmentsDto,
    drivingCampaigns: Set<DefaultCampaignConfig>,
  ): PrilaNixAssignmentsDto {
    val visitedWinningVariation =
      visits.campaigns.firstOrNull { it.id == 2744 }?.variationGroup?.campaignData?.get("campaigns_winning_variation")

    // Anything other than a JSON object, including an absent campaign 2744, returns the input
    // unchanged, and campaign 2744 then stays in the list.
    return if (visitedWinningVariation is JsonObject) {
      visits.copy(
        campaigns = visits.campaigns.filter { it.id != 2744 }.toMutableList().apply {
          // Keys are campaign ids as strings and values are group ids, e.g. {"12": 5}.
          val appliedWinningVariations = visitedWinningVariation.toMap()
          for ((experimentId, winningVariationId) in appliedWinningVariations) {
            // Only campaigns present in the config are overridden
            val drivingCampaign =
              drivingCampaigns.firstOrNull { it.id == experimentId.toIntOrNull() } ?: continue
            val drivingGroup =
              drivingCampaign.groups.firstOrNull { it.id == winningVariationId.jsonPrimitive.intOrNull } ?: continue
            // The search runs on the list being built, so a campaign appended for an earlier entry
            // is replaced in place by a later entry with the same id.
            val drivenIndex = indexOfFirst { it.id == drivingCampaign.id }.takeIf { it != -1 }

            if (drivenIndex == null) {
              // The campaign isn't part of the assignments: add it with the first group of the winning type
              val group = drivingCampaign.groups.first {
                it.variationGroupType == drivingGroup.variationGroupType
              }
              add(
                PrilaNixCampaignDto(
                  id = drivingCampaign.id,
                  name = drivingCampaign.name,
                  variationGroup = PrilaNixVariationGroupDto(
                    id = group.id,
                    name = group.name,
                    isControl = drivingGroup.variationGroupType == ExperimentVariant.CONTROL,
                  ),
                ),
              )
            } else {
              // With {"12": 5} and campaign 12 in the list, its group becomes config group 5,
              // marked counted.
              val drivenCampaign = this[drivenIndex]

              this[drivenIndex] =
                PrilaNixCampaignDto(
                  id = drivenCampaign.id,
                  name = drivenCampaign.name,
                  variationGroup = PrilaNixVariationGroupDto(
                    id = drivingGroup.id,
                    name = drivingGroup.name,
                    isControl = drivingGroup.variationGroupType == ExperimentVariant.CONTROL,
                    isCounted = true,
                    metrics = drivenCampaign.variationGroup.metrics,
                    campaignData = drivenCampaign.variationGroup.campaignData,
                    attributes = drivenCampaign.variationGroup.attributes,
                  ),
                )
            }
          }
        },
      )
    } else {
      visits
    }
  }
}
