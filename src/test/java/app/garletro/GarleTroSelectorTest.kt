/*
 * Builds GarleTroSelector from the real campaign use cases over a test repository whose only state
 * is a fixed assignment list. It shows the selector's dialog on an onboarding host activity and
 * looks the result up by the GarleTroSelector tag. The repository records each experiment passed
 * to applyVariation, which is how a counted visit is seen. Variant two must get the bottom sheet
 * and variant one the options dialog, and both count a visit. With no assignment the options
 * dialog appears and nothing is counted.
 */
package app.garletro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.hilt4.OptionsDialogFragment
import experiments.Assignment
import experiments.Campaign
import experiments.SiteSpectTokens
import experiments.VariationGroup
import garletro.selector.GarleTroBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import onboarding.OnboardingHostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The order-mode choice: members of the bottom-sheet campaign get the sheet (and their visit is
 * counted) unless they are in its control group; everyone else gets the options dialog.
 */
@RunWith(RobolectricTestRunner::class)
class GarleTroSelectorTest {
    /**
     * Each given id becomes a counted VariationGroup of the GarleTroBottomSheet campaign with
     * isControlGroup false, even for the control variant's id, so here the selector's control
     * decision can only come from the id.
     */
    private class Assignments(groupIds: List<Int>) : PrilaNixRepository {
        val visited = mutableListOf<Experiment>()
        /**
         * Login state, tokens and the other writes do nothing; only the assignment flow and
         * applyVariation matter to these tests.
         */
        override val loginState: LiveData<Boolean?> = MutableLiveData()
        override val state: SiteSpectTokens? = null
        override val assignmentsFlow: StateFlow<Assignment> = MutableStateFlow(
            Assignment(groupIds.map {
                VariationGroup(Campaign(id = ExperimentRegistry.GarleTroBottomSheet.id, name = "bottom sheet", liveVariables = null),
                    "variant", id = it, isControlGroup = false, isCounted = true, liveVariables = null)
            }),
        )
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) = Unit
        /**
         * Loading returns whatever the flow already holds, so a load and the flow always agree.
         */
        override suspend fun loadAssignments(timestamp: String?): Assignment = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) = Unit
        override suspend fun recordVisit(campaignTypes: CampaignType) = Unit
        override suspend fun applyVariation(permission: Experiment) {
            visited += permission
        }
    }

    private fun show(repository: Assignments): Any? {
        val activity = Robolectric.buildActivity(OnboardingHostActivity::class.java).setup().get()
        GarleTroSelector(
            CountCampaignVisitUseCaseImpl(repository),
            IsCampaignAssignedUseCase(repository),
            IsVariationGroupAssignedUseCase(repository),
            CoroutineScope(Dispatchers.Unconfined),
        ).showDialog(activity.supportFragmentManager)
        // Idling lets the fragment transaction commit so the tag lookup can find the dialog that
        // was shown.
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("GarleTroSelector")
    }

    @Test
    fun aCampaignMemberGetsTheBottomSheetAndTheVisitIsCounted() {
        val repository = Assignments(listOf(ExperimentRegistry.GarleTroBottomSheet.variantTwo.id))

        assertTrue(show(repository) is GarleTroBottomSheet)
        assertEquals(listOf<Experiment>(ExperimentRegistry.GarleTroBottomSheet), repository.visited)
    }

    @Test
    fun theControlGroupAndNonMembersGetTheOptionsDialog() {
        val control = Assignments(listOf(ExperimentRegistry.GarleTroBottomSheet.variantOne.id))
        assertTrue(show(control) is OptionsDialogFragment)
        assertEquals(listOf<Experiment>(ExperimentRegistry.GarleTroBottomSheet), control.visited)

        val outsider = Assignments(emptyList())
        assertTrue(show(outsider) is OptionsDialogFragment)
        assertTrue(outsider.visited.isEmpty())
    }
}
