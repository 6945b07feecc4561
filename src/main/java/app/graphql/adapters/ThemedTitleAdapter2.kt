/*
 * Reads and writes the ThemePages object of the theme pages query: a required title and a required
 * list of themes, each theme handled by RecipeHeaderAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.ThemePagesQuery
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list

object ThemedTitleAdapter2 : Adapter<ThemePagesQuery.ThemePages> {
  val RESPONSE_NAMES = listOf("title", "themes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ThemePagesQuery.ThemePages {
    var title: String? = null
    var themes: List<ThemePagesQuery.Theme>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj() frames each array element as an object for RecipeHeaderAdapter, and list()
        // collects the elements in array order; an empty array gives an empty list.
        1 -> themes = RecipeHeaderAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both fields use !!, so a response missing either title or themes throws instead of producing
    // a partial object.
    return ThemePagesQuery.ThemePages(
      title = title!!,
      themes = themes!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ThemePagesQuery.ThemePages) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("themes")
    RecipeHeaderAdapter.obj().list().toJson(writer, customScalarAdapters, value.themes)
  }
}
