/*
 * Holds mutable per-request state. Its coroutine scope runs on the main thread, and createdAt
 * records when the object was built.
 */
package app.autoplay

import app.listener.LifecycleListener
import kotlinx.coroutines.MainScope
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class RequestState(var listener: LifecycleListener?) {
    var createdAt: Instant = Clock.System.now()
    var repeatingTimer: RepeatingTimer? = null
    val scope = MainScope()
    var count = 0
}
