/*
 * Runs StartTimeRecorder and then ErrorTimeRecorder on one action with a recording tracker,
 * checking the calls they make and the times they store in their LongRef holders.
 */
package app.performance

import app.launch.LaunchActionBase
import kotlin.jvm.internal.Ref.LongRef
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TimeRecordersTest {

    private class RecordingTracker : ActionTracker {
        val calls = mutableListOf<String>()
        override fun startAction(key: LaunchActionBase) { calls += "start ${key.name}" }
        override fun startChild(childKey: LaunchActionBase, parentKey: LaunchActionBase) { calls += "child ${childKey.name}" }
        override fun reportError(key: LaunchActionBase, error: Throwable) { calls += "error ${key.name}: ${error.message}" }
        override fun reportValue(key: LaunchActionBase, value: Pair<String, String>) { calls += "value ${key.name}" }
        override fun finishAction(key: LaunchActionBase) { calls += "finish ${key.name}" }
        override fun cancelAction(key: LaunchActionBase) { calls += "cancel ${key.name}" }
    }

    @Test
    fun aMeasurementStartsOnItsFirstValueAndAnErrorIsReportedBeforeItFinishes() = runBlocking {
        val tracker = RecordingTracker()
        val action = object : LaunchActionBase("load products") {}
        // Each recorder writes its time into its own LongRef, which the test reads afterwards.
        val started = LongRef()
        val failed = LongRef()

        StartTimeRecorder(tracker, action, started).invoke(Unit)
        ErrorTimeRecorder(tracker, action, failed).invoke(Unit)

        // The error message is built from the action's toString, and the finish comes after the
        // error report.
        assertEquals(
            listOf("start ${action.name}", "error ${action.name}: Error report for $action.", "finish ${action.name}"),
            tracker.calls,
        )
        // Both times are set, and the error time is no earlier than the start time.
        assertTrue(started.element > 0 && failed.element >= started.element)
    }
}
