/*
 * Handles a log request arriving over a Flutter message channel by passing its first argument to
 * the crashlytics host's log. It replies with a single-null list on success, or with the error
 * details list if any Throwable is caught.
 */
package draraVex

import rensatia.ZalbeBexUtils
import io.flutter.plugin.common.BasicMessageChannel
import nl.ah.evteTro.crashlytics.CrashlyticsHost

class LogMessageHandler(private val crashlytics: CrashlyticsHost) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<Any?>
        val messageArg = args[0] as String
        var wrapped: List<Any?>
        try {
            crashlytics.log(messageArg)
            wrapped = listOf<Any?>(null)
        } catch (exception: Throwable) {
            wrapped = ZalbeBexUtils.toErrorDetails(exception)
        }
        reply.reply(wrapped)
    }
}
