/*
 * Serves two roles around an untyped target. As a message handler, it asks a MetadataApi target
 * for networking metadata and answers through the channel reply. As a future resolver, it stores
 * the completer on a Recipe target.
 */
package app.pigeon

import androidx.concurrent.futures.CallbackToFutureAdapter
import app.duck.metadata.MetadataApi
import io.flutter.plugin.common.BasicMessageChannel

class CaptureHandler(val target: Any) : CallbackToFutureAdapter.Resolver<Void>, BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        (target as MetadataApi).getNetworkingMetadata(MetadataApi.NetworkingMetadataReply(reply))
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Void>): Any? {
        (target as Recipe).captureCompleter = completer
        // The returned string serves as the future's debug label.
        return "CaptureCompleteFuture"
    }
}
