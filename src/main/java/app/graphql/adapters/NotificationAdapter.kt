/*
 * Converts one message center message between JSON and its typed value. The id and the read and
 * urgent flags go through the built-in String and Boolean adapters. Content, period and optional
 * attributes are delegated to CategoryDeeplinkAdapter, MessageCenterPeriodAdapter and
 * CampaignTrackingAdapter, each wrapped with obj() for its nested object. The same adapters are
 * used in both directions, so reading and writing stay symmetric.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.graphql3.MessageCenterGetMessagesQuery.Content as MessageCenterContent
import app.graphql3.MessageCenterGetMessagesQuery.MessageCenterGetMessage as MessageCenterMessage
import app.graphql3.MessageCenterGetMessagesQuery.OptionalAttributes as MessageCenterOptionalAttributes
import app.graphql3.MessageCenterGetMessagesQuery.Period as MessageCenterPeriod

internal object NotificationAdapter : Adapter<MessageCenterMessage> {
    /**
     * Positions in this list are the branch indices in fromJson: 0 is content, 1 is id, 2 and 3
     * are the flags, 4 is period and 5 is optionalAttributes.
     */
    private val RESPONSE_NAMES = listOf("content", "id", "isRead", "isUrgent", "period", "optionalAttributes")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageCenterMessage {
        var content: MessageCenterContent? = null
        var id: String? = null
        var isRead: Boolean? = null
        var isUrgent: Boolean? = null
        var period: MessageCenterPeriod? = null
        var optionalAttributes: MessageCenterOptionalAttributes? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The delegate reads a nested object in full before the loop selects the next
                // name, so the six fields can arrive in any order.
                0 -> content = CategoryDeeplinkAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> isRead = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> isUrgent = BooleanAdapter.fromJson(reader, customScalarAdapters)
                4 -> period = MessageCenterPeriodAdapter.obj().fromJson(reader, customScalarAdapters)
                5 -> optionalAttributes = CampaignTrackingAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each of the six fields is asserted non-null, optionalAttributes included, so a message
        // missing any of them throws here instead of being returned partly filled.
        return MessageCenterMessage(
                content = content!!,
                id = id!!,
                isRead = isRead!!,
                isUrgent = isUrgent!!,
                period = period!!,
                optionalAttributes = optionalAttributes!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageCenterMessage) {
        // Writes the fields in RESPONSE_NAMES order, using the same delegates as fromJson for the
        // three nested objects.
        writer.name("content")
        CategoryDeeplinkAdapter.obj().toJson(writer, customScalarAdapters, value.content)
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("isRead")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isRead)
        writer.name("isUrgent")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.isUrgent)
        writer.name("period")
        MessageCenterPeriodAdapter.obj().toJson(writer, customScalarAdapters, value.period)
        writer.name("optionalAttributes")
        CampaignTrackingAdapter.obj().toJson(writer, customScalarAdapters, value.optionalAttributes)
    }
}
