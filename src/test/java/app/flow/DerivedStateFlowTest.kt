/*
 * Checks that DerivedStateFlow takes its current value from the getter passed first and its
 * emissions from the mapped flow passed second. It also checks that a collector sees each distinct
 * value only once.
 */
package app.flow

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class DerivedStateFlowTest {

    @Test
    fun theValueIsReadFromTheSourceAndCollectorsSeeEachDistinctChange() = runTest {
        val source = MutableStateFlow(2)
        val doubled = DerivedStateFlow({ source.value * 2 }, source.map { it * 2 })
        assertEquals(4, doubled.value)
        source.value = 3
        assertEquals(listOf(6), doubled.replayCache)

        val seen = mutableListOf<Int>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) { doubled.collect { seen += it } }
        runCurrent()
        // Setting 3 again is no change for the MutableStateFlow, so only 5 (seen as 10) follows
        // the 6 collected at the start.
        source.value = 3
        source.value = 5
        runCurrent()
        job.cancel()

        assertEquals(listOf(6, 10), seen)
    }
}
