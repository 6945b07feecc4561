/*
 * Bundles an action tracker with two atomic flags, started and finished, each created false.
 */
package app.monitoring

import app.performance.ActionTracker
import java.util.concurrent.atomic.AtomicBoolean

class PerformanceTracker(
    performanceMonitor: ActionTracker,
) {
    val monitor: ActionTracker = performanceMonitor
    val started: AtomicBoolean = AtomicBoolean(false)
    val finished: AtomicBoolean = AtomicBoolean(false)
}
