package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery.HighlightedRecipe
import app.graphql3.ThemePagesQuery.RenditionImage
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Adapter for HighlightedRecipe with an id, a title and a list of images.
 */
object ImageItemAdapter2 : Adapter<HighlightedRecipe> {
  val fieldNames: List<String> = listOf("id", "title", "images")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HighlightedRecipe {
    var id: Int? = null
    var title: String? = null
    var images: List<RenditionImage?>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters) as Int
        1 -> title = StringAdapter.fromJson(reader, customScalarAdapters) as String
        // The list itself must be present, but its elements may be null, because each one goes
        // through the nullable wrapper.
        2 -> images = RenditionImageAdapter2.nullable(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // id, title and images are required; a missing field makes its !! throw. An empty images list
    // is accepted.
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
    // The same list(nullable(...)) composition is used in both directions, so null elements
    // survive a round trip.
    RenditionImageAdapter2.nullable(false).list().toJson(writer,
        customScalarAdapters, value.images)
  }
}
