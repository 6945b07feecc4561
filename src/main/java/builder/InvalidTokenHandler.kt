package builder

import evteTro.authentication.AuthenticationApi
import io.flutter.plugin.common.BasicMessageChannel
import pigeon.wrapError

/**
 * A [BasicMessageChannel.MessageHandler] implementation that invokes the
 * [AuthenticationApi.handleInvalidAccessToken] with the token the message holds.
 */
internal class InvalidTokenHandler(val api: AuthenticationApi) : BasicMessageChannel.MessageHandler<Any?> {
    /**
     * Arguments arrive as a positional list; index 0 is the rejected access token. Replies with
     * the error details when the api fails, otherwise with a one-element list holding null.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<Any?>
        val accessTokenArg = args[0] as String
        api.handleInvalidAccessToken(accessTokenArg) { result: Result<Unit> ->
            val error = result.exceptionOrNull()
            if (error != null) {
                reply.reply(wrapError(error))
            } else {
                reply.reply(listOf<Any?>(null))
            }
        }
    }
}
