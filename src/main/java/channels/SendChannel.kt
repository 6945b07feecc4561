/*
 * Send side of a channel. It offers suspending and immediate sends, closing with an optional
 * cause, and a callback run on close.
 */
package channels
import kotlinx.coroutines.channels.ChannelResult

public interface SendChannel<in E> {
    public fun close(cause: Throwable?): Boolean
    public fun trySend(element: E): ChannelResult<Unit>
    suspend fun send(element: E)
    public fun invokeOnClose(handler: (cause: Throwable?) -> Unit)
    public val isClosedForSend: Boolean
}
