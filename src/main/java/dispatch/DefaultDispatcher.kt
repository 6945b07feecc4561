/*
 * Sends every block to CoroutineContext2's scheduler tagged with ioTaskMode, so this work shares
 * that pool. Here v submits normally and C as a tail dispatch.
 */
package dispatch

import Ya.q0_2
import kotlin.coroutines.CoroutineContext
import app.coroutine.F_2

internal object DefaultDispatcher : F_2() {
    override fun v(context: CoroutineContext, block: Runnable) =
        CoroutineContext2.scheduler.dispatch(block, SchedulerDefaults.ioTaskMode, tailDispatch = false)

    override fun C(context: CoroutineContext, block: Runnable) =
        CoroutineContext2.scheduler.dispatch(block, SchedulerDefaults.ioTaskMode, tailDispatch = true)

    override fun F(parallelism: Int): F_2 {
        q0_2.a(parallelism)
        // At or above maxPoolSize this returns itself. Smaller requests get a limited view from
        // super.F.
        if (parallelism >= SchedulerDefaults.maxPoolSize) return this
        return super.F(parallelism)
    }
}
