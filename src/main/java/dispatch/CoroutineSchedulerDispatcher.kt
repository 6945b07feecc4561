/*
 * A dispatcher that owns one CoroutineScheduler and ignores the coroutine context. It submits
 * blocks normally from v and as tail dispatches from C.
 */
package dispatch
import kotlinx.coroutines.scheduling.CoroutineScheduler

import kotlin.coroutines.CoroutineContext
import app.coroutine.n0_2

/**
 * Dispatcher backed by its own [CoroutineScheduler].
 */
internal open class CoroutineSchedulerDispatcher(
    name: String,
    corePoolSize: Int,
    maxPoolSize: Int,
    idleWorkerKeepAliveNs: Long
) : n0_2() {
    /**
     * This is a plain public field, which DefaultDispatcher reads through CoroutineContext2.
     */
    @JvmField
    val scheduler: CoroutineScheduler =
        CoroutineScheduler(name, corePoolSize, maxPoolSize, idleWorkerKeepAliveNs)


    override fun v(context: CoroutineContext, block: Runnable): Unit = scheduler.dispatch(block)


    /**
     * Same as v except that tailDispatch is true.
     */
    override fun C(context: CoroutineContext, block: Runnable): Unit =
        scheduler.dispatch(block, tailDispatch = true)

}
