/*
 * Maps a charity's Content between JSON and its data class as two string fields, read by name in
 * any order and written as name then imageUrl.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.QuateTecCharitiesQuery.Content

/**
 * Reads and writes a charity's content (name and image url, both required), as
 * ValidityContentAdapter reads it.
 */
internal object CharityContentAdapter : Adapter<Content> {
  val FIELD_NAMES = listOf<String>("name", "imageUrl")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Content {
    var name: String? = null
    var imageUrl: String? = null
    while (true) {
      // Each listed key fills its slot by its index in FIELD_NAMES; a key seen twice keeps its
      // last value.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> imageUrl = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing name or imageUrl makes its !! throw NullPointerException, so partial content never
    // becomes a Content.
    return Content(name = name!!, imageUrl = imageUrl!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Content) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("imageUrl")
    StringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
  }
}
