/*
 * Converts the Gender enum to and from the raw string used in GraphQL data.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.Gender

object WidgetEnumAdapter : Adapter<Gender> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Gender {
        val rawValue: String = reader.nextString()!!
        // A string that matches no constant's rawValue yields UNKNOWN__, so reading does not throw
        // for an unexpected name. toJson writes rawValue back unchanged.
        return Gender.values().firstOrNull { it.rawValue == rawValue } ?: Gender.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Gender) {
        writer.value(value.rawValue)
    }
}
