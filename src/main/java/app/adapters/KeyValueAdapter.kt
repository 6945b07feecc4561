/*
 * Turns a KeyValueInput into two JSON string members inside an object that an enclosing writer,
 * such as one built with obj(), must already have opened.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.KeyValueInput

/**
 * Writes key then value, both unconditionally with the StringAdapter adapter. Reading this type is not
 * supported.
 */
object KeyValueAdapter : Adapter<KeyValueInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): KeyValueInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: KeyValueInput) {
        writer.name("key")
        // StringAdapter takes a non-null String, so both key and value are always emitted, and the
        // value is never replaced by a JSON null.
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
