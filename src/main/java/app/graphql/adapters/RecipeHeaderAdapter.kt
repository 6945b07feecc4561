package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.ThemePagesQuery

/**
 * Reads a theme page; title and themeSearchParams are required, both recipe objects are optional.
 */
object RecipeHeaderAdapter : Adapter3<ThemePagesQuery.Theme2> {
  val RESPONSE_KEYS = listOf("title", "headerRecipe", "highlightedRecipe", "themeSearchParams")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.Theme2 {
    var title: String? = null
    var headerRecipe: ThemePagesQuery.HeaderRecipe? = null
    var highlightedRecipe: ThemePagesQuery.HighlightedRecipe? = null
    var themeSearchParams: ThemePagesQuery.ThemeSearchParams? = null
    while (true) {
      // Indices follow the key list: title, headerRecipe, highlightedRecipe, themeSearchParams.
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
        // The two recipe fields use different adapters because they map to different generated
        // types.
        1 -> headerRecipe = Adapters.nullable(Adapters.obj(ImageItemAdapter, false)).fromJson(reader, customScalarAdapters)
        2 -> highlightedRecipe = Adapters.nullable(Adapters.obj(ImageItemAdapter2, false)).fromJson(reader, customScalarAdapters)
        // Not wrapped in nullable, so a JSON null for search params is rejected rather than
        // stored.
        3 -> themeSearchParams = Adapters.obj(SearchInputAdapter, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if title or themeSearchParams never appeared in the object.
    return ThemePagesQuery.Theme2(
      title = title!!,
      headerRecipe = headerRecipe,
      highlightedRecipe = highlightedRecipe,
      themeSearchParams = themeSearchParams!!,
    )
  }

  /**
   * Output order matches the key list, and null recipe fields are written out explicitly.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.Theme2) {
    writer.name("title")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("headerRecipe")
    Adapters.nullable(Adapters.obj(ImageItemAdapter, false)).toJson(writer, customScalarAdapters, value.headerRecipe)
    writer.name("highlightedRecipe")
    Adapters.nullable(Adapters.obj(ImageItemAdapter2, false)).toJson(writer, customScalarAdapters, value.highlightedRecipe)
    writer.name("themeSearchParams")
    Adapters.obj(SearchInputAdapter, false).toJson(writer, customScalarAdapters, value.themeSearchParams)
  }
}
