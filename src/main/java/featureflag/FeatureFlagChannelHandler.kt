/*
 * Receives one channel message, takes the flag name from its first list element, and passes it
 * with a reply wrapper to the handler.
 */
package featureflag

import io.flutter.plugin.common.BasicMessageChannel

class FeatureFlagChannelHandler(
    private val handler: FeatureFlagHandler,
) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // A message that is not a list, or whose first element is not a String, throws a
        // ClassCastException here.
        val args = message as List<Any?>
        handler.isFeatureFlagEnabled((args[0] as String), ReplyCallback(reply))
    }
}
