/*
 * Maps the optional attributes of a message-center message, a campaign id and a tracking code, to
 * and from JSON. Both fields are nullable strings, so a field that is missing or null simply stays
 * null in the result and fromJson never throws on their absence. toJson always writes both names
 * and emits JSON null for absent values, so a missing key turns into an explicit null after a
 * round trip.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterGetMessagesQuery.OptionalAttributes as MessageCenterOptionalAttributes

object CampaignTrackingAdapter : Adapter<MessageCenterOptionalAttributes> {
    val RESPONSE_NAMES = listOf("campaignId", "trackingCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageCenterOptionalAttributes {
        var campaignId: String? = null
        var trackingCode: String? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> campaignId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // If a name repeats in the input, the later value overwrites the earlier one,
                // because each branch only reassigns its variable.
                1 -> trackingCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return MessageCenterOptionalAttributes(
            campaignId = campaignId,
            trackingCode = trackingCode
        )

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageCenterOptionalAttributes) {
        writer.name("campaignId")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.campaignId)
        writer.name("trackingCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.trackingCode)
    }
}
