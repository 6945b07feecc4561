/*
 * Receive side of a channel. It offers suspending and immediate ways to take elements, iteration,
 * a select clause over results, and cancellation with an optional cause.
 */
package channels
import kotlinx.coroutines.channels.ChannelIterator
import kotlinx.coroutines.channels.ChannelResult

import java.util.concurrent.CancellationException
import kotlinx.coroutines.selects.SelectClause1

public interface ReceiveChannel<out E> {
    public suspend fun receiveCatching(): ChannelResult<E>
    public fun cancel(cause: CancellationException?)
    public operator fun iterator(): ChannelIterator<E>
    public fun onReceiveCatching(): SelectClause1<ChannelResult<E>>
    public suspend fun receive(): E
    public fun poll(): ChannelResult<E>
}
