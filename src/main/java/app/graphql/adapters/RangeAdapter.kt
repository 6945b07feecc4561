/*
 * Converts a from/to pair, typed as BubblesListQuery.Active, between JSON and Kotlin, keeping both
 * ends as strings.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.BubblesListQuery

object RangeAdapter : Adapter<BubblesListQuery.Active> {
    val RESPONSE_NAMES = listOf("from", "to")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BubblesListQuery.Active {
        var from: String? = null
        var to: String? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Values are stored as read; nothing here parses the strings or checks how from
                // relates to to.
                0 -> from = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> to = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // Both ends are required, so input with from but no to ends in a NullPointerException from
        // !!.
        return BubblesListQuery.Active(
                from = from!!,
                to = to!!
        )
    }

    /**
     * Writes from before to, mirroring RESPONSE_NAMES.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BubblesListQuery.Active) {
        writer.name("from")
        StringAdapter.toJson(writer, customScalarAdapters, value.from)
        writer.name("to")
        StringAdapter.toJson(writer, customScalarAdapters, value.to)
    }
}
