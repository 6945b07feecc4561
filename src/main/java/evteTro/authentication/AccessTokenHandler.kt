/*
 * Answers a channel message by asking the api for an access token and replying once the callback
 * fires; the content of the incoming message is ignored.
 */
package evteTro.authentication

import io.flutter.plugin.common.BasicMessageChannel
import pigeon.wrapError as failure

/**
 * A [BasicMessageChannel.MessageHandler] implementation that invokes the [AuthenticationApi.getAccessToken]
 */
internal class AccessTokenHandler(val api: AuthenticationApi) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        api.getAccessToken { result: Result<String?> ->
            val error = result.exceptionOrNull()
            if (error != null) {
                reply.reply(failure(error))
            } else {
                val data = result.getOrNull()
                // Success replies with a one-element list, even when the token is null.
                reply.reply(listOf<String?>(data))
            }
        }
    }
}
