/*
 * Answers a channel message by asking the api whether a user is logged in and replying once the
 * callback fires; the content of the message is ignored.
 */
package evteTro.authentication

import io.flutter.plugin.common.BasicMessageChannel
import pigeon.wrapError as failure

/**
 * A [BasicMessageChannel.MessageHandler] implementation that invokes the [AuthenticationApi.isLoggedIn]
 */
internal class LoggedInHandler(val api: AuthenticationApi) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        api.isLoggedIn { result: Result<Boolean> ->
            val error = result.exceptionOrNull()
            if (error != null) {
                reply.reply(failure(error))
            } else {
                val data = result.getOrNull()
                // Success replies with a one-element list holding the Boolean.
                reply.reply(listOf<Boolean?>(data))
            }
        }
    }
}
