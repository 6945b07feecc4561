/*
 * A suspend callback that ignores its argument, starts the action on the tracker, then stores the
 * current time in the shared LongRef.
 */
package app.performance

import kotlin.jvm.internal.Ref.LongRef
import app.launch.LaunchActionBase

// Вспомогательный класс для записи времени начала
class StartTimeRecorder(
    private val recorder: ActionTracker,
    private val measurement: LaunchActionBase,
    private val startTime: LongRef
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        recorder.startAction(measurement)
        // The time is taken after startAction returns, so that call falls outside the
        // end-minus-start gap.
        startTime.element = System.currentTimeMillis()
    }
}
