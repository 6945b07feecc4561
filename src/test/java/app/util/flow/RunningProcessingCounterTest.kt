package app.util.flow

import org.junit.Assert.assertEquals
import org.junit.Test

/** The count of running jobs goes up and down with them and never below zero. */
class RunningProcessingCounterTest {

    @Test
    fun countFollowsJobsAndStopsAtZero() {
        val counter = RunningProcessingCounter()

        counter.increment()
        counter.increment()
        counter.decrement()
        assertEquals(1, counter.value)

        counter.decrement()
        counter.decrement()
        assertEquals(0, counter.value)
    }
}
