/*
 * Builds EmptyStateMapper from real use cases over hand-made sources: a repository whose
 * assignments come from the groups flow, a time-slot provider whose hasTimeSlot reports orderMode,
 * and a state holder whose state the tests set directly. The tests change these sources between
 * createEmptyState calls, so each call sees the current order mode, assigned group and state.
 */
package mylistview

import androidx.lifecycle.MutableLiveData
import app.campaign2.IsVariationGroupAssignedUseCase
import app.devicefilter.PrilaNixRepository
import app.experiment.variation.ArticleContent
import app.experiment.variation.CampaignType
import app.experiment.variation.Experiment
import app.experiment.variation.ExperimentRegistry
import app.state2.StateHolder
import app.ui.viewdata2.OrderModeTileViewData
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.TimeSlotProvider
import experiments.Assignment
import experiments.Campaign
import experiments.VariationGroup
import garletro.GarleTro
import kotlinx.coroutines.flow.MutableStateFlow
import listdomain.IsOrderModeUseCase
import org.junit.Assert.assertTrue
import org.junit.Test
import shopping.intent2.GarleTroStateHolder
import shopping.intent3.GarleTroReader

/** The empty my list's tile: order mode, the experiment group and the shopping intent pick it. */
class EmptyStateMapperTest {

    /**
     * Starts with no assignments; assign replaces the whole list, so only one experiment is
     * assigned at a time.
     */
    private val groups = MutableStateFlow(Assignment(emptyList()))
    private val assignments = object : PrilaNixRepository {
        override val loginState = MutableLiveData<Boolean?>(true)
        override val state = null
        override val assignmentsFlow = groups
        override fun setCampaigns(campaigns: List<ArticleContent<*>>) {}
        override suspend fun loadAssignments(timestamp: String?) = assignmentsFlow.value
        override suspend fun markSeen(variationGroupIds: IntArray) {}
        override suspend fun recordVisit(campaignTypes: CampaignType) {}
        override suspend fun applyVariation(permission: Experiment) {}
    }
    private var orderMode = false
    private val slots = object : TimeSlotProvider {
        override fun timeSlotStateFlow() = MutableStateFlow<DeliveryTimeSlot?>(null)
        // Having a time slot is what the tests use to put the mapper into order mode.
        override fun hasTimeSlot() = orderMode
        override fun setTimeSlot(timeSlot: DeliveryTimeSlot?) {}
    }
    /**
     * The backing StateHolder returns null and drops writes; the tests set garleTroState directly
     * instead.
     */
    private val garleTro = GarleTroStateHolder(object : StateHolder {
        override fun get(): GarleTro? = null
        override fun setState(state: GarleTro) {}
    })
    private val mapper = EmptyStateMapper(GarleTroReader(garleTro), IsOrderModeUseCase(slots), IsVariationGroupAssignedUseCase(assignments))

    private fun assign(experiment: Experiment, groupId: Int) {
        // Assigns one variation group with the given id, under a campaign that carries the
        // experiment's id.
        groups.value = Assignment(listOf(VariationGroup(Campaign(experiment.id, "c", null), "A", groupId, false, true, null)))
    }

    @Test
    fun orderModeVariantGetsTheLinkedTileOthersTheRegularOne() {
        orderMode = true
        // In order mode with no assignment, the mapper gives the configurable tile.
        assertTrue(mapper.createEmptyState(false) {} is OrderModeTileViewData.ConfigurableTile)
        assign(ExperimentRegistry.MyListOrderModeEmptyState, ExperimentRegistry.MyListOrderModeEmptyState.variantTwo.id)
        var clicked = false
        val tile = mapper.createEmptyState(false) { clicked = true }
        (tile as OrderModeTileViewData.SmallIconWithActionTile).labeledAction!!.second()
        assertTrue(clicked)
    }

    @Test
    fun outsideOrderModeTheIntentPicksTheTile() {
        garleTro.garleTroState.value = GarleTro.ECOM
        // With ECOM and no assignment, outside order mode the regular non-order-mode tile is
        // shown.
        assertTrue(mapper.createEmptyState(false) {} is OrderModeTileViewData.NonOrderModeTile)
        assign(ExperimentRegistry.MyListObleLia, ExperimentRegistry.MyListObleLia.variantThree.id)
        garleTro.garleTroState.value = GarleTro.STORE
        // With this variant, the STORE state and true passed in, the store-intent tile comes back
        // with its subtitle hidden.
        val tile = mapper.createEmptyState(true) {} as OrderModeTileViewData.NonOrderModeSmallIconWithStoreIntent
        assertTrue(!tile.showSubtitle)
    }
}
