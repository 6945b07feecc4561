package builder

import io.flutter.plugin.common.BasicMessageChannel
import syvaVia.CampaignName
import syvaVia.SyvaViaApi

/** Serves the SyvaVia channel's countVisit (kind 1): counts a visit of the campaign the message names. */
class ChannelHandler(private val target: Any, private val kind: Int) : BasicMessageChannel.MessageHandler<Any?> {
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val args = message as List<Any?>
        val campaignName = CampaignName.values().first { it.raw == args[0] as Int }
        (target as SyvaViaApi).countVisit(campaignName, SyvaViaApi.SyvaViaApiSetup.VoidReplyCallback(reply))
    }
}
