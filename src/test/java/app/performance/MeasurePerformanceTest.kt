/*
 * Records every ActionTracker call as a line of text, then checks which calls measurePerformance
 * makes. With a parent key, the block is started as a child and then finished. With no parent and
 * a block that throws a cancellation, the action is started, cancelled and then finished.
 */
package app.performance

import app.launch.LaunchActionBase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A measured block runs as its own action, or as a child of the given parent action, and always ends it. */
class MeasurePerformanceTest {
    /**
     * Two fixed keys whose names appear in the recorded lines.
     */
    private object Screen : LaunchActionBase("Screen.Loading")
    private object Section : LaunchActionBase("Screen.Section.Loading")

    private class RecordingTracker : ActionTracker {
        val calls = mutableListOf<String>()
        override fun startAction(key: LaunchActionBase) { calls += "start ${key.name}" }
        override fun startChild(childKey: LaunchActionBase, parentKey: LaunchActionBase) { calls += "child ${childKey.name} of ${parentKey.name}" }
        override fun reportError(key: LaunchActionBase, error: Throwable) { calls += "error ${key.name}" }
        override fun reportValue(key: LaunchActionBase, value: Pair<String, String>) { calls += "value ${key.name}" }
        override fun finishAction(key: LaunchActionBase) { calls += "finish ${key.name}" }
        override fun cancelAction(key: LaunchActionBase) { calls += "cancel ${key.name}" }
    }

    @Test
    fun blockIsMeasuredAsAChildOfItsParentAction() = runBlocking {
        val tracker = RecordingTracker()
        // The block's value 42 is returned unchanged, and with a parent no separate start call is
        // made.
        val result = measurePerformance(tracker, Screen, Section) { 42 }
        assertEquals(42, result)
        assertEquals(listOf("child Screen.Section.Loading of Screen.Loading", "finish Screen.Section.Loading"), tracker.calls)
    }

    @Test
    fun cancelledBlockCancelsItsAction() = runBlocking {
        val tracker = RecordingTracker()
        try {
            // With a null parent the action is started on its own; the catch lets the test go on
            // to check the recorded calls.
            measurePerformance(tracker, Screen, null) { throw CancellationException("left") }
        } catch (e: CancellationException) {
        }
        assertEquals(listOf("start Screen.Loading", "cancel Screen.Loading", "finish Screen.Loading"), tracker.calls)
    }
}
