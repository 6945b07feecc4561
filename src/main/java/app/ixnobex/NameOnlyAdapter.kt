/*
 * Maps a JSON object with an optional name field to ZalbeBexRecipe.Supplier and back.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object NameOnlyAdapter: Adapter<ZalbeBexRecipe.Supplier> {
  val fieldNames = listOf("name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Supplier {
    var name: String? = null

    while(true) {
      when (reader.selectName(fieldNames)) {
        // An absent name and a JSON null name both leave name null, so an empty object yields
        // Supplier(null).
        0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ZalbeBexRecipe.Supplier(name)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Supplier) {
    writer.name("name")
    // The name key is always written, as JSON null when value.name is null.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
