package app.graphql.adapters

import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes a MutationResultStatus by its raw value; a value the app does not know reads as
 * UNKNOWN__.
 */
object MutationResultStatusAdapter : Adapter<MutationResultStatus> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MutationResultStatus {
        return MutationResultStatus.safeValueOf(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MutationResultStatus) {
        writer.value(value.rawValue)
    }
}
