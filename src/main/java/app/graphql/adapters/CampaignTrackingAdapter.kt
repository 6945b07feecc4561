package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.MessageCenterGetMessagesQuery.MessageCenterOptionalAttributes

object CampaignTrackingAdapter : b_2<MessageCenterOptionalAttributes> {
    val RESPONSE_NAMES = listOf("campaignId", "trackingCode")

    /**
     * Both attributes are optional strings, so absent keys leave them null and nothing here
     * throws.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): MessageCenterOptionalAttributes {
        var campaignId: String? = null
        var trackingCode: String? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> campaignId = d_2.f.a(reader, customScalarAdapters)
                1 -> trackingCode = d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MessageCenterOptionalAttributes(
            campaignId = campaignId,
            trackingCode = trackingCode
        )

    }

    /**
     * Nulls are passed to the nullable string adapter as they are, so they are written out as null
     * values.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: MessageCenterOptionalAttributes) {
        writer.J1("campaignId")
        d_2.f.b(writer, customScalarAdapters, value.campaignId)
        writer.J1("trackingCode")
        d_2.f.b(writer, customScalarAdapters, value.trackingCode)
    }
}
