/*
 * Feeds ranking strategies through ObserveAssignmentsUseCase from a fake repository that holds one
 * fixed Assignment. It checks which header pair, if any, each strategy gives. Variation groups are
 * built with their live variables parsed from JSON, which is where the strategies find the group
 * name and the header properties.
 */
package app.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import search.remote.SearchVariant

class RerankingStrategyTest {
    /**
     * Only assignmentsFlow carries data; every other member returns Unit or null, or an empty
     * LiveData.
     */
    private class Assignments(assignment: Assignment) : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow: StateFlow<Assignment> = MutableStateFlow(assignment)
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        /**
         * Returns the flow's current value, so loading and observing see the same Assignment.
         */
        override suspend fun loadAssignments(timestamp: String?): Assignment = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }

    /**
     * Every group belongs to campaign 3 with id 9 and is counted and not a control group. Only the
     * live-variables JSON differs between tests.
     */
    private fun group(json: String) = VariationGroup(
        Campaign(id = 3, name = "ranking", liveVariables = null), "variant", id = 9,
        isControlGroup = false, isCounted = true, liveVariables = Json.parseToJsonElement(json).jsonObject,
    )

    /**
     * With no groups, the use case sees an Assignment holding an empty list.
     */
    private fun useCase(vararg groups: VariationGroup) = ObserveAssignmentsUseCase(Assignments(Assignment(groups.toList())))

    @Test
    fun theLearningToRankGroupGivesItsHeaderAsTheRankingParameter() {
        val strategy = RerankingStrategy(useCase(group(
            """{"campaign_group_name":"learning_to_rank","properties":{"header_name":"X-Rank","header_value":"ltr-2"}}"""
        )))

        // header_name becomes the pair's first value and header_value its second.
        assertEquals("X-Rank" to "ltr-2", strategy.getRankingParams())
        // Holding the learning_to_rank group also makes the ranking type RERANKING.
        assertEquals(SearchVariant.RERANKING, strategy.getRankingType())
    }

    @Test
    fun withoutAGroupOfItsCampaignAStrategyGivesNoParameter() {
        // a learning-to-rank group does not serve the deboost campaign, and no group at all gives nothing
        val ltr = group("""{"campaign_group_name":"learning_to_rank","properties":{"header_name":"X","header_value":"1"}}""")
        // DeboostRankingStrategy finds no group of its own campaign here and gives null.
        assertNull(DeboostRankingStrategy(useCase(ltr)).getRankingParams())
        // With an empty assignment, even RerankingStrategy gives null.
        assertNull(RerankingStrategy(useCase()).getRankingParams())
    }
}
