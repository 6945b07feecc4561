/*
 * Supplies the ranking parameter for the CM_SORTING search variant from the user's experiment
 * assignment.
 */
package app.ranking

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.CampaignType
import app.metrics.Properties
import experiments.Assignment
import search.remote.SearchVariant

class CmSortingRankingStrategy(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : RankingStrategy {
    override fun getRankingParams(): Pair<String, String>? {
        val assignment: Assignment = observeAssignmentsUseCase().value
        val campaignType = CampaignType.PREVIOUSLY_BOUGHT_CAMPAIGN
        // Only the first group of the previously-bought campaign counts. A missing campaign, an
        // empty group, null liveVariables or a parse result other than SingleProperty all return
        // null.
        val group = assignment.campaigns[campaignType.value]?.firstOrNull()
        return when (val properties = group?.liveVariables?.let { campaignType.parseAction(it) }) {
            is Properties.SingleProperty -> properties.name to properties.value
            else -> null
        }
    }

    override fun getRankingType(): SearchVariant = SearchVariant.CM_SORTING
}
