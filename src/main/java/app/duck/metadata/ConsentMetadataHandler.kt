/*
 * Answers a channel message by asking the MetadataApi for consent metadata, ignoring the message
 * body. It replies with the wrapped error on failure, or otherwise a one-element list holding the
 * possibly null result.
 */
package app.duck.metadata

import app.events.wrapError
import io.flutter.plugin.common.BasicMessageChannel

internal class ConsentMetadataHandler(
    private val api: MetadataApi,
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(
        message: Any?,
        reply: BasicMessageChannel.Reply<Any?>,
    ) {
        api.getConsentMetadata { result: Result<ConsentMetadata2?> ->
            val error = result.exceptionOrNull()
            if (error != null) {
                reply.reply(wrapError(error))
            } else {
                reply.reply(listOf(result.getOrNull()))
            }
        }
    }
}
