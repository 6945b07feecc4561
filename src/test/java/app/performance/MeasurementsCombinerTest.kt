/*
 * MeasurementsCombiner merges its two measurement flows; the result is compared as a set, so the
 * order of emissions does not matter.
 */
package app.performance

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class MeasurementsCombinerTest {

    @Test
    fun theIncomingValueIsIgnoredAndBothMeasurementsComeThrough() = runBlocking {
        val combined = MeasurementsCombiner(flowOf(1, 2), flowOf("done")).invoke("ignored")

        assertEquals(setOf(1, 2, "done"), combined.toList().toSet())
    }
}
