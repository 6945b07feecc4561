/*
 * Checks IsCampaignAssignedUseCase against a repository whose assignment is fixed at construction.
 * The use case is built over one assignment holding a single variation group, then invoked with an
 * Experiment, and must answer whether that group's campaign id matches the experiment's id.
 */
package app.campaign2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A campaign counts as assigned when any assigned variation group belongs to it, matched by campaign id. */
class IsCampaignAssignedUseCaseTest {
    /**
     * Repository double that serves one fixed Assignment through assignmentsFlow and
     * loadAssignments; every write method does nothing, so the use case's calls cannot change what
     * it reads.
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

    private val menuCampaign = object : Experiment(id = 41, description = "order mode menu") {}

    /**
     * Builds a use case whose only assigned group is group 7 of the given campaign, so the
     * campaign id is the one thing that changes between the two cases.
     */
    private fun assignedTo(campaignId: Int) = IsCampaignAssignedUseCase(Assignments(Assignment(listOf(
        VariationGroup(Campaign(id = campaignId, name = "c", liveVariables = null), "variant", id = 7,
            isControlGroup = false, isCounted = true, liveVariables = null),
    ))))

    @Test
    fun anAssignedGroupOfTheCampaignMakesItAssignedAndAnotherCampaignsDoesNot() {
        // Campaign 41 equals the experiment's id 41, so true; campaign 42 differs, so false, with
        // the group otherwise identical.
        assertTrue(assignedTo(41)(menuCampaign))
        assertFalse(assignedTo(42)(menuCampaign))
    }
}
