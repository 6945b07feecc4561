package app.cooking.lane

import app.home.LaneSlotState
import app.menu.state.CookingFlexLaneModel
import app.menu.state.LaneType
import app.menu.state.SearchFieldLaneDataModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import nl.ah.appie.cooking.domain.model.LaneDisabledException
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The cooking overview's lanes become slot states in page order: a loaded lane is a success, a failed
 * one not available, a disabled one (or one not loaded yet) still loading.
 */
class CookingLaneCollectorTest {

    @Test
    fun lanesBecomeSlotStatesInIndexOrder() = runBlocking {
        var slots = emptyList<LaneSlotState>()
        val failure = IllegalStateException("lane failed")
        CookingLaneCollector(FlowCollector<List<LaneSlotState>> { slots = it }).emit(listOf(
            CookingFlexLaneModel(3, LaneType.BUBBLES, null),
            CookingFlexLaneModel(2, LaneType.QUICK_ENTRIES, Result.failure(failure)),
            CookingFlexLaneModel(0, LaneType.SEARCH, Result.success(SearchFieldLaneDataModel)),
            CookingFlexLaneModel(1, LaneType.RECOMMENDED_RECIPES, Result.failure(LaneDisabledException())),
        ))
        assertEquals(listOf(0, 1, 2, 3), slots.map { it.index })
        assertEquals(SearchFieldLaneDataModel, (slots[0] as LaneSlotState.SuccessSlot).data)
        assertEquals(LaneType.RECOMMENDED_RECIPES, (slots[1] as LaneSlotState.LoadingSlot).supportedLaneType)
        assertEquals(failure, (slots[2] as LaneSlotState.NotAvailableSlot).error)
        assertEquals(LaneSlotState.LoadingSlot::class, slots[3]::class)
    }
}
