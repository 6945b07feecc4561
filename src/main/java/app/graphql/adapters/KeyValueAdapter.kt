/*
 * Converts TagInfo, a pair of required strings named key and value, between a JSON object and its
 * model, matching the names in either order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.TagInfoOperation.TagInfo

object KeyValueAdapter : Adapter<TagInfo> {
  val responseNames = listOf("key", "value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TagInfo {
    var key: String? = null
    var value: String? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> key = StringAdapter.fromJson(reader, customScalarAdapters)
        // A repeated name overwrites the earlier value, so the last occurrence wins.
        1 -> value = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both strings must have been read; {"key": "a"} on its own throws at value!!.
    return TagInfo(
      key = key!!,
      value = value!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TagInfo) {
    writer.name("key")
    StringAdapter.toJson(writer, customScalarAdapters, value.key)

    writer.name("value")
    StringAdapter.toJson(writer, customScalarAdapters, value.value)
  }
}
