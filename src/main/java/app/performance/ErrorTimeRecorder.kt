/*
 * A suspend callback for the failure path: it ignores its argument, reports an error for the
 * action, finishes it, then stores the current time in the shared LongRef.
 */
package app.performance

import kotlin.jvm.internal.Ref.LongRef
import app.launch.LaunchActionBase

// Вспомогательный класс для записи времени ошибки
class ErrorTimeRecorder(
    private val recorder: ActionTracker,
    private val measurement: LaunchActionBase,
    private val errorTime: LongRef
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        with(ActionTracker.ErrorReporter) { recorder.reportError(measurement) }
        recorder.finishAction(measurement)
        // The time is taken last, after both tracker calls return.
        errorTime.element = System.currentTimeMillis()
    }
}
