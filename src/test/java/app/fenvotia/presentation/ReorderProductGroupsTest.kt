package app.fenvotia.presentation

import org.junit.Assert.assertEquals
import org.junit.Test

/** Lanes moved into a two-column grid: the first to the slot after one row, the second after three rows when the list reaches it. */
class ReorderProductGroupsTest {
    @Test
    fun lanesMoveToTheirSlots() {
        val lanes = listOf("laneA", "laneB")
        val long = listOf("p0", "p1", "p2", "p3", "p4", "p5", "laneA", "laneB")
        assertEquals(
            listOf("p0", "p1", "laneA", "p2", "p3", "p4", "laneB", "p5"),
            ReorderProductGroups(lanes, position = 2, size = long.size, index = 1)(long),
        )
        // Too short for the second slot (6): only the first lane moves.
        val short = listOf("p0", "p1", "p2", "p3", "laneA", "laneB")
        assertEquals(
            listOf("p0", "p1", "laneA", "p2", "p3", "laneB"),
            ReorderProductGroups(lanes, position = 2, size = short.size, index = 1)(short),
        )
    }
}
