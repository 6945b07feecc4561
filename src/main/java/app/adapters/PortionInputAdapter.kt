/*
 * Writes a PageInput whose three fields, size, number and merged, are all optional. Each key is
 * written only when its value is Optional.Present. Only name/value pairs are emitted, so the
 * caller must open the object; fromJson always throws.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.PageInput

object PortionInputAdapter : Adapter<PageInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInput {
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInput) {
      // If all three fields are Absent, nothing is written and the object stays empty. size =
      // Optional.Present(null) writes "size": null, which is not the same as leaving the key out.
      if (value.size is Optional.Present) {
        writer.name("size")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.size)
      }
      if (value.number is Optional.Present) {
        writer.name("number")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.number)
      }
      if (value.merged is Optional.Present) {
        writer.name("merged")
        NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.merged)
      }
    }
}
