package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.ThemePagesQuery

object ThemedTitleAdapter2 : Adapter<ThemePagesQuery.ThemePages> {
  val RESPONSE_NAMES = listOf("title", "themes")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.ThemePages {
    var title: String? = null
    var themes: List<ThemePagesQuery.Theme>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        // Elements must be non-null; null inside "themes" fails the parse.
        1 -> themes = Adapters.list(Adapters.nonNull(RecipeHeaderAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both title and themes are required; either missing throws NullPointerException.
    return ThemePagesQuery.ThemePages(
      title = title!!,
      themes = themes!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.ThemePages) {
    writer.name("title")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("themes")
    Adapters.list(Adapters.nonNull(RecipeHeaderAdapter)).toJson(writer, customScalarAdapters, value.themes)
  }
}
