/*
 * Binds a FeatureFlagHandler to one named message channel with the standard codec, or clears that
 * binding when given null.
 */
package featureflag

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugin.common.StandardMessageCodec

interface FeatureFlagHandler {
    fun isFeatureFlagEnabled(flag: String, callback: ReplyCallback)

    @Suppress("FunctionName")
    companion object Setup {
        // Built on the first setUp call and shared by every channel created afterwards.
        private val codec: MessageCodec<Any?> by lazy {
            StandardMessageCodec()
        }

        @Suppress("UNUSED_ANONYMOUS_PARAMETER")
        fun setUp(binaryMessenger: BinaryMessenger, handler: FeatureFlagHandler?) {
            // A new channel object is built on each call, but registering under the same name
            // replaces the earlier handler, so setUp(null) undoes setUp(handler).
            val channel = BasicMessageChannel<Any?>(
                binaryMessenger,
                "dev.flutter.pigeon.EvteTroFeatureFlagPlugin.isFeatureFlagEnabled",
                codec,
            )
            if (handler != null) {
                channel.setMessageHandler(
                    FeatureFlagChannelHandler(handler),
                )
            } else {
                channel.setMessageHandler(null)
            }
        }
    }
}
