/*
 * A suspend callback that ignores its argument, finishes the action on the tracker, then stores
 * the current wall-clock time in the shared LongRef.
 */
package app.performance

import kotlin.jvm.internal.Ref.LongRef
import app.launch.LaunchActionBase

// Вспомогательный класс для записи времени окончания
class EndTimeRecorder(
    private val recorder: ActionTracker,
    private val measurement: LaunchActionBase,
    private val endTime: LongRef
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        recorder.finishAction(measurement)
        endTime.element = System.currentTimeMillis()
    }
}
