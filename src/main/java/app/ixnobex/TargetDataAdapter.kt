/*
 * Converts TargetData to and from a JSON object with a type and a uri. The type is written as its
 * rawValue string and read back through EntryPointTargetLinkType.safeValueOf. The uri goes through
 * StringAdapter both ways.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.EntryPointTargetLinkType

object TargetDataAdapter : Adapter<TargetData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetData {
        var type: EntryPointTargetLinkType? = null
        var uri: String? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // nextString()!! throws if type is JSON null, before safeValueOf is reached.
                0 -> type = EntryPointTargetLinkType.safeValueOf(reader.nextString()!!)
                1 -> uri = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Both fields are required; if either is missing, its !! throws.
        return TargetData(
            type = type!!,
            uri = uri!!,
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TargetData) {
        with(writer) {
            name("type")
            value(value.type.rawValue)
            name("uri")
            StringAdapter.toJson(writer, customScalarAdapters, value.uri)
        }
    }

    val FIELD_NAMES = listOf("type", "uri")
}
