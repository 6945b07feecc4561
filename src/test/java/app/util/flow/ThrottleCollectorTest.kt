/*
 * Drives ThrottleCollector under virtual time with a 1,000 ms window: 1 passes, 2 (at 0 ms) and 3
 * (at 999 ms) fall inside its window and are dropped, and 4 at 1,001 ms opens a new window and
 * passes.
 */
package app.util.flow

import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

class ThrottleCollectorTest {

    @Test
    fun onlyTheFirstValueOfEachWindowIsPassedOn() = runTest {
        val seen = mutableListOf<Int>()
        val holder = ObjectRef<Job>().apply { element = Job().apply { complete() } }
        val throttle = ThrottleCollector(holder, FlowCollector<Int> { seen += it }, this, 1_000)

        throttle.emit(1)
        throttle.emit(2)
        advanceTimeBy(999); runCurrent()
        throttle.emit(3)
        advanceTimeBy(2); runCurrent()
        throttle.emit(4)
        holder.element.cancel()

        assertEquals(listOf(1, 4), seen)
    }
}
