package app.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.CustomScalarAdapters
import app.model4.UpdateCardResultCode

/**
 * Decodes the result code by raw string, with UNKNOWN__ covering values this enum does not know.
 */
object PermissionLevelAdapter : Adapter3<UpdateCardResultCode> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): UpdateCardResultCode {
        val rawValue = reader.readString()!!
        return UpdateCardResultCode.values().find { it.rawValue == rawValue } ?: UpdateCardResultCode.UNKNOWN__
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateCardResultCode) {
        writer.value(value.rawValue)
    }
}
