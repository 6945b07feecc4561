package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ThemePagesQuery.HighlightedRecipe
import app.graphql3.ThemePagesQuery.RenditionImage

/**
 * Adapter for HighlightedRecipe with an id, a title and a list of images.
 */
object ImageItemAdapter2 : Adapter3<HighlightedRecipe> {
  val fieldNames: List<String> = listOf("id", "title", "images")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): HighlightedRecipe {
    var id: Int? = null
    var title: String? = null
    var images: List<RenditionImage?>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters) as Int
        1 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        // The list itself must be present, but its elements may be null, because each one goes
        // through the nullable wrapper.
        2 -> images = Adapters.list(Adapters.nullable(RenditionImageAdapter2, false)).fromJson(reader, customScalarAdapters)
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
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("images")
    // The same list(nullable(...)) composition is used in both directions, so null elements
    // survive a round trip.
    Adapters.list(Adapters.nullable(RenditionImageAdapter2, false)).toJson(writer,
        customScalarAdapters, value.images)
  }
}
