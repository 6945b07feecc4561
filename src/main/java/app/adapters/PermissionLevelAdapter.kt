/*
 * Maps UpdateCardResultCode entries to their raw strings on write, and back to entries on read.
 */
package app.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.UpdateCardResultCode

object PermissionLevelAdapter : Adapter<UpdateCardResultCode> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateCardResultCode {
        // A null string throws via !!, and any unrecognised string returns UNKNOWN__ rather than
        // failing the parse.
        val rawValue = reader.nextString()!!
        return UpdateCardResultCode.values().find { it.rawValue == rawValue } ?: UpdateCardResultCode.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCardResultCode) {
        writer.value(value.rawValue)
    }
}
