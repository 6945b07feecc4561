package app.goal.ui

import kotlinx.coroutines.delay
import T0.s_2

// Waits 300 ms, then triggers the given focus target
suspend fun DismissAfterDelay(dismisser: s_2) {
    // The 300 ms pause happens before the call, so cancelling the coroutine during it skips the
    // call.
    delay(300)
    dismisser.a()
}
