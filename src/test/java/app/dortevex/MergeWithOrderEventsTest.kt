/*
 * Builds merge-with-order analytics events from OrderModel lists and checks their params, action
 * type and component title strings, which count orders per kind.
 */
package app.dortevex

import app.order2.ClaimStatus
import app.order2.OrderModel
import app.order2.OrderType
import app.search.params.InOrderModeParam
import my.ActionType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate
import java.time.LocalDateTime

/** The merge-with-order list events classify the offered orders by bundle kind and state. */
class MergeWithOrderEventsTest {

    /**
     * Every order shares id 7 and home delivery. Its closing time is one day after now, so it
     * always lies in the future at run time.
     */
    private fun order(state: ClaimStatus = ClaimStatus.ORDERED, synoVex: Boolean = false, deliveryDate: LocalDate? = null) =
        OrderModel(
            orderId = 7,
            state = state,
            type = OrderType.HOME_DELIVERY,
            deliveryDate = deliveryDate,
            closingDateTime = LocalDateTime.now().plusDays(1),
            isSynoVex = synoVex,
        )

    @Test
    fun pickingAnEmptyBundleIsANewBundleMergeWithoutOrderMode() {
        val event = SelectMergeWithOrder(order(synoVex = true), null)

        assertEquals("vbm-new - 0", event.params.first().value)
        assertEquals(InOrderModeParam(false), event.params.last())
        assertEquals(ActionType.MERGE_LIST_WITH_ORDER_CLICK, event.actionType)
        assertEquals("vbm-new: 0", event.component.title)
    }

    @Test
    fun theListTitleCountsACancelledBundleOnlyAsCancelled() {
        // Trace with a cancelled bundle and a plain ordered order. The title gives the bundle only
        // to cancelled (cancelled 1, vbm-new 0) and the plain order to existing 1. The params
        // still count the bundle as vbm-new 1, as if split by bundle kind alone.
        val event = ViewMergeWithOrderList(listOf(order(ClaimStatus.CANCELLED, synoVex = true), order()), null)

        assertEquals("inpreparation: 0, cancelled: 1;vbm-new: 0;vbm-existing: 0;existing: 1;", event.component.title)
        assertEquals("vbm-new: 1;vbm-existing: 0;existing: 1", event.params.first().value)
        assertEquals(ActionType.MERGE_LIST_WITH_ORDER_SHOWN, event.actionType)
    }
}
