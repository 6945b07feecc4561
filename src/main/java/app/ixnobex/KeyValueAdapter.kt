/*
 * Converts a JSON object with string fields key and value into a ZalbeBexRecipe.Tag and back,
 * reading the fields in any order until selectName reports no further listed name.
 */
package app.ixnobex

import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object KeyValueAdapter: Adapter<ZalbeBexRecipe.Tag> {
  /**
   * Index 0 is key and 1 is value, matching the when branches in fromJson.
   */
  val fieldNames = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.Tag {
    var key: String? = null
    var value: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> {
          // Both fields are required: a field that never appeared stays null, and its !! throws
          // NullPointerException.
          return ZalbeBexRecipe.Tag(
            key!!,
            value!!,
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.Tag) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)
    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
