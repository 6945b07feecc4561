/*
 * Converts a ZalbeBexPlaceholder to and from a flat JSON object with three fields. fromJson
 * matches each field name against FIELD_NAMES, keeps the value in a local, and then builds the
 * placeholder. toJson writes the same three fields in list order. The component type is written as
 * its rawValue string and read back through safeValueOf.
 */
package app.ixnobex

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.model4.ContentZalbeBexComponentType

object HardcodedComponentAdapter : Adapter<ZalbeBexPlaceholder> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexPlaceholder {
        var type: ContentZalbeBexComponentType? = null
        var hardcodedComponentId: String? = null
        var hardcodedComponentType: String? = null

        while (true) {
            // selectName gives the field's index in FIELD_NAMES. Any other result, as at the end
            // of the object, leaves the loop through else.
            when (reader.selectName(FIELD_NAMES)) {
                0 -> type = ContentZalbeBexComponentType.safeValueOf(reader.nextString()!!)

                1 -> hardcodedComponentId = StringAdapter.fromJson(reader, customScalarAdapters)

                2 -> hardcodedComponentType = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // All three fields are required. Each !! throws if its field was missing or null, so a
        // partial object fails here instead of yielding a placeholder.
        return ZalbeBexPlaceholder(
            type = type!!,
            hardcodedComponentId = hardcodedComponentId!!,
            hardcodedComponentType = hardcodedComponentType!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexPlaceholder) {
        writer.name("type")
        writer.value(value.type.rawValue)
        writer.name("hardcodedComponentId")
        StringAdapter.toJson(writer, customScalarAdapters, value.hardcodedComponentId)
        writer.name("hardcodedComponentType")
        StringAdapter.toJson(writer, customScalarAdapters, value.hardcodedComponentType)
    }

    /**
     * The order must match the when branches: index 0 is type, 1 the id and 2 the component type.
     */
    val FIELD_NAMES = listOf("type", "hardcodedComponentId", "hardcodedComponentType")
}
