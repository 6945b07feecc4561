package app.graphql.enums

import app.model4.MutationResultStatus
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes a mutation status enum as its raw value; the field name is written by the caller.
 */
object EnumValueWriter {
    @JvmStatic
    fun writeValue(value: MutationResultStatus, name: String, writer: JsonWriter) {
        writer.value(value.rawValue)
    }
}
