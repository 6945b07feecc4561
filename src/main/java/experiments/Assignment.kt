package experiments

import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.VariationGroupDefinition
import kotlinx.serialization.json.JsonPrimitive

/**
 * The variation groups this device is assigned to. Written from its callers.
 */
data class Assignment(val variationGroups: List<VariationGroup>) {

    /** The groups by campaign group name, as the ranking strategies read them. */
    val campaigns: Map<String, List<VariationGroup>> get() = groupByCampaignGroupName()

    /**
     * The groups by the "campaign_group_name" live variable they carry; groups without one are left out.
     */
    fun groupByCampaignGroupName(): Map<String, List<VariationGroup>> = variationGroups
        .mapNotNull { group -> (group.liveVariables?.get("campaign_group_name") as? JsonPrimitive)?.content?.let { it to group } }
        .groupBy({ it.first }, { it.second })

    /**
     * Whether this device is assigned to the given variation group of its campaign.
     */
    fun containsVariationGroup(group: VariationGroupDefinition): Boolean =
        variationGroups.any { it.id == group.id && it.campaign.id == group.campaignId }

    /**
     * The group of the experiment this device is assigned to, or null when it is in none of them.
     */
    fun findVariationGroupForCampaign(experiment: Experiment): VariationGroupDefinition? =
        experiment.variations.firstOrNull { containsVariationGroup(it) }

    /**
     * Whether this device is assigned to any group of the experiment.
     */
    fun isCampaignActive(experiment: Experiment): Boolean = findVariationGroupForCampaign(experiment) != null

    /** Whether this device is assigned to the given variation group (as [containsVariationGroup]). */
    fun isAssigned(group: VariationGroupDefinition): Boolean = containsVariationGroup(group)

    /** Whether this device is assigned to any group of the experiment's campaign. */
    operator fun contains(experiment: experiments.Experiment): Boolean = isCampaignActive(experiment.campaign)

    /**
     * The campaign id of the group assigned under the given campaign type (its campaign group name),
     * the id a visit is counted by (CountCampaignVisitUseCaseImpl.recordVisitIds); null when none is.
     */
    fun getVariationIdForCampaign(type: CampaignType): Int? =
        groupByCampaignGroupName()[type.value]?.firstOrNull()?.campaign?.id
}
