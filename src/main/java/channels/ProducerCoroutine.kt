/*
 * Coroutine that also serves as its own producer scope, built on a buffered channel. When the body
 * finishes normally it calls close on d with no cause. On failure it passes the cause to d.close,
 * and it reports the cause through H_2.a with this context only when close returned false and
 * handled is false.
 */
package channels
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.ChannelCoroutine

import kotlin.coroutines.CoroutineContext
import app.coroutine.H_2

class ProducerCoroutine<E>(
    parentContext: CoroutineContext, channel: BufferedChannel<E>,
    active: Boolean, parallel: Boolean
) : ChannelCoroutine<E>(parentContext, channel, active, parallel),
    ProducerScope<E> {
    /**
     * The coroutine itself is returned, since it implements the send side through its base class.
     */
    override fun getChannel(): channels.ProducerCoroutine<E> {
        return this
    }

    override fun n0(handled: Boolean, cause: Throwable) {
        val processed = d.close(cause)
        if (!processed && !handled)
            H_2.a(cause, context)
    }

    override fun onCompleted(value: Unit) {
        d.close(null)
    }
}
