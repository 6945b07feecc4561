/*
 * Serves as Dispatchers.IO by forwarding v and C to a limited view that is built once when the
 * object is initialised. F bypasses that view, and execute lets the object act as a plain
 * Executor.
 */
package dispatch

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import app.coroutine.F_2
import app.coroutine.n0_2
import app.util6.D_2
import app.util6.E_2

/**
 * The "Dispatchers.IO" executor. It forwards all work to a view of [DefaultDispatcher]
 * whose parallelism comes from the "kotlinx.coroutines.io.parallelism" property.
 */
internal object CoroutineDispatcher : n0_2(), Executor {
    /**
     * The first argument to D_2.b is E_2.a, raised to at least 64. If E_2.a is 12, for example, it
     * becomes 64.
     */
    private val dispatcher = DefaultDispatcher.F(
        D_2.b(
            E_2.a.coerceAtLeast(64),
            0,
            0,
            12,
            "kotlinx.coroutines.io.parallelism"
        )
    )

    override fun v(context: CoroutineContext, block: Runnable) {
        dispatcher.v(context, block)
    }

    /**
     * Asks DefaultDispatcher directly, not `dispatcher`, so the returned view is not nested inside
     * this object's parallelism limit.
     */
    override fun F(parallelism: Int): F_2 =
        DefaultDispatcher.F(parallelism)

    override fun C(context: CoroutineContext, block: Runnable): Unit =
        dispatcher.C(context, block)

    override fun close() {
        throw IllegalStateException("Cannot be invoked on Dispatchers.IO")
    }

    override fun toString() = "Dispatchers.IO"

    /**
     * Executor callers supply no context, so the empty context is passed.
     */
    override fun execute(command: Runnable) = v(EmptyCoroutineContext, command)
}
