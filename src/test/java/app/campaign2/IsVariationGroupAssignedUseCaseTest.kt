/*
 * Checks IsVariationGroupAssignedUseCase over a repository that holds one assigned group, group 2
 * of campaign 7. A VariationGroupDefinition counts as assigned only when both its group id and its
 * campaign id match that group.
 */
package app.campaign2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.VariationGroupDefinition
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class IsVariationGroupAssignedUseCaseTest {
    /**
     * Same fixed-assignment double as the campaign test: reads see the one Assignment, and writes
     * do nothing.
     */
    private class Assignments(assignment: Assignment) : PrilaNixRepository {
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow: StateFlow<Assignment> = MutableStateFlow(assignment)
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        override suspend fun loadAssignments(timestamp: String?): Assignment = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) = Unit
    }

    @Test
    fun aGroupCountsOnlyWhenAssignedInItsOwnCampaign() {
        val campaign = Campaign(id = 7, name = "bonus filters", liveVariables = null)
        val assigned = VariationGroup(campaign, "variant one", id = 2, isControlGroup = false, isCounted = true, liveVariables = null)
        val isAssigned = IsVariationGroupAssignedUseCase(Assignments(Assignment(listOf(assigned))))

        // Id 2 and campaign 7 both match the assigned group, so true.
        assertTrue(isAssigned(VariationGroupDefinition(id = 2, name = "variant one", isControlGroup = false, campaignId = 7)))
        // the control group of the same campaign, and the same group id in another campaign, are not this device's
        assertFalse(isAssigned(VariationGroupDefinition(id = 1, name = "control", isControlGroup = true, campaignId = 7)))
        // Group id 2 matches but campaign 8 does not, so a matching group id alone is not enough.
        assertFalse(isAssigned(VariationGroupDefinition(id = 2, name = "variant one", isControlGroup = false, campaignId = 8)))
    }
}
