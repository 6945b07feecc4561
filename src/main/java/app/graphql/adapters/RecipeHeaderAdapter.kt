/*
 * Reads and writes a theme page entry: a required title, optional header and highlighted recipes,
 * and required search parameters. Each nested object has its own adapter wrapped with obj(false)
 * for the object braces. The two recipes are also wrapped with nullable(), so a JSON null is
 * accepted for them. toJson calls the same adapters in the same key order that fromJson reads
 * them.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecipeHeaderAdapter : Adapter<ThemePagesQuery.Theme> {
  val RESPONSE_KEYS = listOf("title", "headerRecipe", "highlightedRecipe", "themeSearchParams")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.Theme {
    var title: String? = null
    var headerRecipe: ThemePagesQuery.HeaderRecipe? = null
    var highlightedRecipe: ThemePagesQuery.HighlightedRecipe? = null
    var themeSearchParams: ThemePagesQuery.ThemeSearchParams? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> headerRecipe = ImageItemAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        2 -> highlightedRecipe = ImageItemAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // SearchInputAdapter is reached through its instance member and has no nullable() wrapper,
        // so this key must hold an object.
        3 -> themeSearchParams = SearchInputAdapter.instance.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // title and themeSearchParams are required and throw at !! when absent; either recipe may be
    // null. For example, a response with only title and themeSearchParams gives a Theme whose
    // headerRecipe and highlightedRecipe are null.
    return ThemePagesQuery.Theme(
      title = title!!,
      headerRecipe = headerRecipe,
      highlightedRecipe = highlightedRecipe,
      themeSearchParams = themeSearchParams!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.Theme) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("headerRecipe")
    ImageItemAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.headerRecipe)
    writer.name("highlightedRecipe")
    ImageItemAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.highlightedRecipe)
    writer.name("themeSearchParams")
    SearchInputAdapter.instance.obj(false).toJson(writer, customScalarAdapters, value.themeSearchParams)
  }
}
