package analytics.events

import app.analytics.event.EcommerceItem
import app.analytics.event.QuateVelTrackable
import org.junit.Assert.assertEquals
import org.junit.Test

/** Merged add-to-cart events report the first event's item once, with the number of events as quantity. */
class AddToCartBatchEventTest {

    private fun added(id: String) = object : QuateVelTrackable {
        override val type = QuateVelTrackable.EcommerceType.ADD_TO_CART
        override val products = listOf(EcommerceItem(id = id, quantity = 1, listName = "search"))
    }

    @Test
    fun threeMergedEventsGiveTheFirstItemWithQuantityThree() {
        val batch = AddToCartBatchEvent(listOf(added("wi1"), added("wi2"), added("wi3")))

        assertEquals(QuateVelTrackable.EcommerceType.ADD_TO_CART, batch.type)
        assertEquals(listOf(EcommerceItem(id = "wi1", quantity = 3, listName = "search")), batch.products)
    }
}
