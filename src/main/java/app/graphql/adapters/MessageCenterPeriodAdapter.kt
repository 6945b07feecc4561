/*
 * Maps a message's period between JSON and MessageCenterGetMessagesQuery.Period as three required
 * strings, read by name in any order and written as endDate, section, startDate. The dates stay
 * plain strings: nothing here parses them or checks that startDate comes before endDate.
 */
package app.graphql.adapters

import app.graphql3.MessageCenterGetMessagesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads a message center message's period: end date, section and start date, all required.
 */
internal object MessageCenterPeriodAdapter : Adapter<MessageCenterGetMessagesQuery.Period> {
    private val RESPONSE_NAMES = listOf("endDate", "section", "startDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageCenterGetMessagesQuery.Period {
        var endDate: String? = null
        var section: String? = null
        var startDate: String? = null
        while (true) {
            // Each when branch index is the field's position in RESPONSE_NAMES, so reordering that
            // list without changing the branches would store values in the wrong fields.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> endDate = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> section = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If any of the three fields is missing, its !! throws NullPointerException.
        return MessageCenterGetMessagesQuery.Period(endDate = endDate!!, section = section!!, startDate = startDate!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageCenterGetMessagesQuery.Period) {
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
        writer.name("section")
        StringAdapter.toJson(writer, customScalarAdapters, value.section)
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    }
}
