/*
 * Builds TabsViewModel over two hand-made fakes: a campaign repository whose assignment flow
 * places the device in the cooking-tab rebrand's second variant, and a time-slot provider backed
 * by one MutableStateFlow. The tests collect uiState and wait up to five seconds for a list that
 * matches. The first then sets a slot so that My List's title changes; the second reads which
 * experiments the repository was asked to apply. JUnit makes a new test instance per test, so each
 * test starts with fresh fakes and an empty visited list.
 */
package app.tabs

import androidx.lifecycle.MutableLiveData
import app.campaign2.CountCampaignVisitUseCaseImpl
import app.campaign2.ObserveAssignmentsUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.label.text.ResourceString
import app.tabs2.Cooking
import app.tabs2.MyList
import app.tabs2.TabItems
import com.eldevex.albertheijn.R
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import listdomain.IsOrderModeUseCase
import listdomain.ObserveOrderModeUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The tab bar follows the device's experiment groups and, for the My List title, order mode. */
@RunWith(RobolectricTestRunner::class)
class TabsViewModelTest {

    /**
     * The rebrand's id and its variantTwo id build the single VariationGroup below, so the
     * expected cooking item is the one for variantTwo.
     */
    private val rebrand = ExperimentRegistry.CookingTabRebrand

    /**
     * Only assignmentsFlow, loadAssignments and applyVariation do anything; the other members are
     * fixed values or no-ops.
     */
    private val repository = object : PrilaNixRepository {
        override val loginState = MutableLiveData<Boolean?>(true)
        override val state = null
        override val assignmentsFlow = MutableStateFlow(
            Assignment(listOf(VariationGroup(Campaign(rebrand.id, "rebrand", null), "A", rebrand.variantTwo.id, false, true, null)))
        )
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) {}
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) {}
        override suspend fun recordVisit(campaignTypes: CampaignType) {}
        // Records every experiment passed to applyVariation, in call order, for the visit test.
        val visited = mutableListOf<Experiment>()
        override suspend fun applyVariation(permission: Experiment) { visited += permission }
    }

    /**
     * Null means no slot is chosen; setTimeSlot writes this flow, so collectors of
     * timeSlotStateFlow and hasTimeSlot both see the change.
     */
    private val slot = MutableStateFlow<DeliveryTimeSlot?>(null)

    private val slots = object : TimeSlotProvider {
        override fun timeSlotStateFlow() = slot
        override fun hasTimeSlot() = slot.value != null
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) { slot.value = timeSlot }
    }

    @Test
    fun tabsFollowTheAssignedGroupAndOrderMode() = runBlocking {
        // The observing and the querying order-mode use cases share the one slots provider, so a
        // single setTimeSlot drives both.
        val tabs = TabsViewModel(
            ObserveAssignmentsUseCase(repository), ObserveOrderModeUseCase(slots), TabItems,
            CountCampaignVisitUseCaseImpl(repository), IsOrderModeUseCase(slots),
        ).uiState
        val assigned = TabItems.cookingItemFor(rebrand.variantTwo)
        // first with a predicate suspends until an emission matches, and withTimeout turns a
        // missing match into a TimeoutCancellationException after 5000 ms instead of a hang.
        val first = withTimeout(5000) { tabs.first { it[2] == assigned } }
        assertEquals(Cooking(ResourceString(2131954737, null)), first[2])
        // Index 2 holds the cooking tab and index 4 holds My List; with no slot set, My List keeps
        // its plain title.
        assertEquals(MyList(ResourceString(R.string.navigation_my_list, null)), first[4])

        val day = LocalDate.of(2026, 12, 14)
        // Setting any slot, here a two-hour window on one day, makes hasTimeSlot true, and the
        // next matching list shows the ordering-delivery title.
        slots.setTimeSlot(DeliveryTimeSlot(day, day.atTime(10, 0), day.atTime(12, 0)))
        val ordering = withTimeout(5000) {
            tabs.first { it[4] == MyList(ResourceString(R.string.navigation_ordering_delivery, null)) }
        }
        // The tab count stays at five; only the fourth tab's title changes.
        assertEquals(5, ordering.size)
    }

    @Test
    fun collectingTheTabsCountsAVisitToBothTabBarCampaigns() = runBlocking {
        val tabs = TabsViewModel(
            ObserveAssignmentsUseCase(repository), ObserveOrderModeUseCase(slots), TabItems,
            CountCampaignVisitUseCaseImpl(repository), IsOrderModeUseCase(slots),
        ).uiState
        withTimeout(5000) { tabs.first { it[2] == TabItems.cookingItemFor(rebrand.variantTwo) } }
        // Collecting uiState once applies the rebrand and then ProductBottomBarIcon, each exactly
        // once and in that order.
        assertEquals(listOf<Experiment>(rebrand, ExperimentRegistry.ProductBottomBarIcon), repository.visited)
    }
}
