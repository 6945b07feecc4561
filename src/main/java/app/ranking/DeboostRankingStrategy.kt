/*
 * Supplies the ranking parameter for the DEBOOST search variant from the current experiment
 * assignment.
 */
package app.ranking

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.CampaignType
import app.metrics.Properties
import experiments.Assignment
import search.remote.SearchVariant

class DeboostRankingStrategy(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : RankingStrategy {
    override fun getRankingParams(): Pair<String, String>? {
        val assignment: Assignment = observeAssignmentsUseCase().value
        val campaignType = CampaignType.PRODUCT_SEARCH_AND_BROWSE_DEBOOST
        // Only the first group for the deboost campaign is read. When parsing gives a
        // SingleProperty, its name and value become the pair; any missing step, or another
        // property type, returns null.
        val group = assignment.campaigns[campaignType.value]?.firstOrNull()
        return when (val properties = group?.liveVariables?.let { campaignType.parseAction(it) }) {
            is Properties.SingleProperty -> properties.name to properties.value
            else -> null
        }
    }

    override fun getRankingType(): SearchVariant = SearchVariant.DEBOOST
}
