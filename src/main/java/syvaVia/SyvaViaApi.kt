/*
 * Declares the two asynchronous host calls, isEnabled and countVisit, and a setUp that binds each
 * to its own named BasicMessageChannel using EvteTroMessageCodec, so the custom EnabledResultData
 * type survives the channel.
 */
package syvaVia

import builder.ChannelHandler
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MessageCodec
import pigeon.wrapError

interface SyvaViaApi {

    fun isEnabled(campaignName: CampaignName, variationType: VariationType, callback: (Result<EnabledResultData>) -> Unit)
    fun countVisit(campaignName: CampaignName, callback: (Result<Unit>) -> Unit)

    companion object SyvaViaApiSetup {

        val codec: MessageCodec<Any?> by lazy {
            EvteTroMessageCodec
        }

        // Passing a null api removes both channel handlers instead of installing them.
        fun setUp(binaryMessenger: BinaryMessenger, api: SyvaViaApi?) {
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.SyvaViaPlugin.isEnabled", codec)
                if (api != null) {
                    // isEnabled is served with index 0, which routes to the SyvaViaApi branch
                    // of the handler.
                    channel.setMessageHandler(ImagePickerMessageHandler(api, 0))
                } else {
                    channel.setMessageHandler(null)
                }
            }
            run {
                val channel = BasicMessageChannel<Any?>(binaryMessenger, "dev.flutter.pigeon.SyvaViaPlugin.countVisit", codec)
                if (api != null) {
                    // countVisit is handled by ChannelHandler with index 1 rather than by
                    // ImagePickerMessageHandler.
                    channel.setMessageHandler(ChannelHandler(api, 1))
                } else {
                    channel.setMessageHandler(null)
                }
            }
        }
        // Adapts a Result<Unit> callback to a channel reply: success sends a one-item list holding
        // null, failure sends the wrapError list, matching the list shape of the isEnabled
        // replies.
        class VoidReplyCallback(private val reply: BasicMessageChannel.Reply<Any?>) : (Result<Unit>) -> Unit {
            override fun invoke(result: Result<Unit>) {
                val exception = result.exceptionOrNull()

                val result2 = if (exception != null) {
                    wrapError(exception)
                } else {
                    listOf(null)
                }
                reply.reply(result2)
            }
        }
    }
}
