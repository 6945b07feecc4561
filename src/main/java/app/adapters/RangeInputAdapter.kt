/*
 * Writes a NameInput as the required string fields first and last, in that order, inside an object
 * the caller has opened. Reading is not supported, so fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.NameInput

object RangeInputAdapter : Adapter<NameInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameInput) {
      writer.name("first")
      // Both fields go through StringAdapter, which writes a non-null string, so neither key is
      // ever omitted.
      StringAdapter.toJson(writer, customScalarAdapters, value.first)
      writer.name("last")
      StringAdapter.toJson(writer, customScalarAdapters, value.last)
    }
}
