/*
 * Checks the parameter values MyListEvent builds. The item count comes first as a Long. A
 * description of title and webshop id follows only with an id, as the second test shows with a
 * title and no id.
 */
package app.analytics.events3

import my.ActionType
import org.junit.Assert.assertEquals
import org.junit.Test

class MyListEventTest {

    @Test
    fun theListSizeLeadsAndTheProductDescriptionIsCutToFitAHundredCharacters() {
        // A 120-character title keeps only 92 characters, because " - 12345" adds 8 and the
        // description must stay at 100.
        val title = "x".repeat(120)

        val event = MyListEvent(ActionType.values().first(), itemCount = 7, orderParams = emptyList(),
            productTitle = title, webshopId = 12345)

        val values = event.params.map { it.value }
        assertEquals(7L, values[0])
        assertEquals("x".repeat(92) + " - 12345", values[1])
        assertEquals(2, values.size)
    }

    @Test
    fun withoutATitleOrIdNoDescriptionIsSent() {
        val event = MyListEvent(ActionType.values().first(), itemCount = 0, orderParams = emptyList(), productTitle = "Melk")

        assertEquals(listOf<Any?>(0L), event.params.map { it.value })
    }
}
