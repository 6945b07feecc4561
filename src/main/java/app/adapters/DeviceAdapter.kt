/*
 * Writes a device input object as JSON with its id, operating system and type fields, the two
 * enums going out as raw strings; reading throws because the type is only ever written.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.DeviceInput

object DeviceAdapter: Adapter<DeviceInput> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): DeviceInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: DeviceInput,
    ) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("operatingSystem")
        // Enums are written by their rawValue rather than by their Kotlin name.
        writer.value(value.operatingSystem.rawValue)
        writer.name("type")
        writer.value(value.type.rawValue)
    }
}
