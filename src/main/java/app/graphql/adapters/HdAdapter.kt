/*
 * Reads and writes Streams1, an object with one optional string "hd"; a missing key and an
 * explicit JSON null both give hd = null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery.Streams1
import com.apollographql.apollo3.api.NullableStringAdapter

internal object HdAdapter : Adapter<Streams1> {
  val FIELD_NAMES = listOf<String>("hd")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Streams1 {
    var __hd : String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __hd = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  return Streams1(hd = __hd, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Streams1) {
    writer.name("hd")
    // NullableStringAdapter writes a JSON null when hd is null, so the "hd" key is always emitted.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hd)
  }
}
