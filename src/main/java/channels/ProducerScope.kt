/*
 * Coroutine scope that can also send, and exposes its producer coroutine.
 */
package channels

import kotlinx.coroutines.CoroutineScope

public interface ProducerScope<in E> : CoroutineScope, SendChannel<E> {
    public fun getChannel(): ProducerCoroutine<*>
}
