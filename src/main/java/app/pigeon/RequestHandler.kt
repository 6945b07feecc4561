/*
 * One untyped target serves three roles, and each call casts it to the type it needs. It can be a
 * listener removed from ListenerRegistry, or a MetadataApi given the consent metadata from the
 * first element of the message list. It can also be a Recipe that keeps the request completer.
 */
package app.pigeon

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.duck.metadata.ConsentMetadata
import app.duck.metadata.MetadataApi
import app.listeners.ListenerRegistry
import io.flutter.plugin.common.BasicMessageChannel

class RequestHandler(val target: Any) : CallbackToFutureAdapter.Resolver<Void>, BasicMessageChannel.MessageHandler<Any?> {
    fun unregisterListener() {
        (target as (String, String?) -> Unit).let { listener ->
            synchronized(ListenerRegistry.lock) {
                // The listener collection is replaced rather than changed in place, and the lock
                // keeps this read and write together with other code that takes the same lock.
                ListenerRegistry.listeners = ListenerRegistry.listeners.minus(listener)
            }
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        (target as MetadataApi).setConsentMetadata(
            (message as List<*>)[0] as ConsentMetadata,
            MetadataApi.VoidReply(reply),
        )
    }

    override fun attachCompleter(
        completer: CallbackToFutureAdapter.Completer<Void>
    ): Any? {
        (target as Recipe).requestCompleter = completer
        return "RequestCompleteFuture"
    }
}
