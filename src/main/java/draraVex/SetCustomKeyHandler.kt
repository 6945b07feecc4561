/*
 * Handles a custom key request from a Flutter message channel: the first two list arguments become
 * the key and value for the host's setCustomKey. It replies with a one-null list on success, or
 * with error details when any Throwable is caught.
 */
package draraVex

import rensatia.ZalbeBexUtils
import io.flutter.plugin.common.BasicMessageChannel
import nl.ah.evteTro.crashlytics.CrashlyticsHost

class SetCustomKeyHandler (private val crashlytics: CrashlyticsHost) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<Any?>
        val keyArg = args[0] as String
        val valueArg = args[1] as String
        var wrapped: List<Any?>
        try {
            crashlytics.setCustomKey(keyArg, valueArg)
            wrapped = listOf<Any?>(null)
        } catch (exception: Throwable) {
            wrapped = ZalbeBexUtils.toErrorDetails(exception)
        }
        reply.reply(wrapped)
    }
}
