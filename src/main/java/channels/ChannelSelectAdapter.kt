/*
 * Wraps a result continuation as a g1_2 waiter, forwarding each b call to it.
 */
package channels
import kotlinx.coroutines.channels.ChannelResult

import app.coroutine.g1_2
import app.coroutine.l_2
import app.util6.z_2

class ChannelSelectAdapter<E>(@JvmField val continuation: l_2<ChannelResult<E>>): g1_2 {
    override fun b(select: z_2<*>, param: Int) = continuation.b(select, param)
}
