package app.cooking.overview

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits the elapsed time every 50 ms, from 0 up to 3000 ms.
internal suspend fun FlowCollector<Long>.ProduceTimerFlowCoroutine() {
    val startTime = 0L
    val endTime = 3000L

    // The range is inclusive, giving 61 values: 0, 50, 100, up to 3000. There is a 50 ms delay
    // after each one, including the last.
    for (elapsed in startTime..endTime step 50L) {
        emit(elapsed)
        delay(50L)
    }
}
