/*
 * Singleton that serves as Dispatchers.Default, running work on its own CoroutineScheduler. That
 * scheduler is also shared with DefaultDispatcher.
 */
package dispatch

import Ya.q0_2
import app.coroutine.F_2

internal object CoroutineContext2 : CoroutineSchedulerDispatcher(
    name = SchedulerDefaults.name,
    corePoolSize = SchedulerDefaults.corePoolSize,
    maxPoolSize = SchedulerDefaults.maxPoolSize,
    idleWorkerKeepAliveNs = SchedulerDefaults.idleWorkerKeepAliveNs
) {

    override fun F(parallelism: Int): F_2 {
        q0_2.a(parallelism)
        // A request for at least corePoolSize returns this dispatcher itself. Anything smaller
        // gets a limited view from super.F.
        if (parallelism >= SchedulerDefaults.corePoolSize) return this
        return super.F(parallelism)
    }

    override fun close() {
        // It is a process-wide singleton, so closing it is refused.
        throw UnsupportedOperationException("Dispatchers.Default cannot be closed")
    }

    override fun toString(): String = "Dispatchers.Default"
}
