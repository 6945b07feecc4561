/*
 * Converts a highlighted recipe object, with a numeric id, a title and a list of images, to and
 * from JSON. Each image is delegated to RenditionImageAdapter2. obj(false) wraps it so that it
 * reads the object braces without buffering, and list() wraps that so it walks the JSON array. All
 * three fields are required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery.HighlightedRecipe
import app.graphql3.ThemePagesQuery.Image1 as RenditionImage
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ImageItemAdapter2 : Adapter<HighlightedRecipe> {
  val fieldNames: List<String> = listOf("id", "title", "images")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HighlightedRecipe {
    var id: Int? = null
    var title: String? = null
    var images: List<RenditionImage>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // IntAdapter reads the id as a JSON integer.
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters) as Int
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // The list itself must be present, and so must each of its elements.
        2 -> images = RenditionImageAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Each !! turns an absent field into a NullPointerException, while an empty images array is
    // accepted and gives an empty list.
    return HighlightedRecipe(
        id = id!!,
        title = title!!,
        images = images!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: HighlightedRecipe,
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("images")
    // The same composition is used in both directions.
    RenditionImageAdapter2.obj(false).list().toJson(writer,
        customScalarAdapters, value.images)
  }
}
