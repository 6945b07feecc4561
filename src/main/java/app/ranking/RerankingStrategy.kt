/*
 * Supplies the ranking parameter for the RERANKING search variant from the learning-to-rank
 * campaign assignment.
 */
package app.ranking

import app.campaign2.ObserveAssignmentsUseCase
import app.experiment.variation.CampaignType
import app.metrics.Properties
import experiments.Assignment
import search.remote.SearchVariant

class RerankingStrategy(
    private val observeAssignmentsUseCase: ObserveAssignmentsUseCase,
) : RankingStrategy {
    override fun getRankingParams(): Pair<String, String>? {
        val assignment: Assignment = observeAssignmentsUseCase().value
        val campaignType = CampaignType.LEARNING_TO_RANK
        // Only the first group is used. A missing campaign, an empty list, null liveVariables or a
        // non-SingleProperty parse result all give null.
        val group = assignment.campaigns[campaignType.value]?.firstOrNull()
        return when (val properties = group?.liveVariables?.let { campaignType.parseAction(it) }) {
            is Properties.SingleProperty -> properties.name to properties.value
            else -> null
        }
    }

    override fun getRankingType(): SearchVariant = SearchVariant.RERANKING
}
