/*
 * Converts the result of SearchRecipeQuery's recipe search into RecipeSearchV2: a required list of
 * recipes, an optional list of filter groups and a required page. The list elements and the page
 * are nested JSON objects handled by RecipeAdapter6, FilterGroupAdapter and PageInfoAdapter
 * through obj(false). toJson writes recipe, filtersGroups and page in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchRecipeQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

@Suppress("UNCHECKED_CAST")
public object RecipeQueryAdapter : Adapter<SearchRecipeQuery.RecipeSearchV2> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "recipe",
    "filtersGroups",
    "page"
  )

  public override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): SearchRecipeQuery.RecipeSearchV2 {
    var recipe: List<SearchRecipeQuery.Recipe>? = null
    var filtersGroups: List<SearchRecipeQuery.FiltersGroup>? = null
    var page: SearchRecipeQuery.Page? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() without nullable() means recipe must be a JSON array of objects. An empty array
        // gives an empty list, not null.
        0 ->
            recipe =
            RecipeAdapter6.obj(false).list().fromJson(reader, customScalarAdapters)
        // In list().nullable() the whole array may be null or absent, but each element inside it
        // must still be an object.
        1 -> filtersGroups =
            FilterGroupAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        2 -> page = PageInfoAdapter.obj(false).fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // recipe and page must both have been read, or !! throws NullPointerException.
    return SearchRecipeQuery.RecipeSearchV2(
      recipe = recipe!!,
      filtersGroups = filtersGroups,
      page = page!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchRecipeQuery.RecipeSearchV2,
  ) {
    writer.name("recipe")
    RecipeAdapter6.obj(false).list().toJson(writer, customScalarAdapters, value.recipe)
    writer.name("filtersGroups")
    FilterGroupAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.filtersGroups)
    writer.name("page")
    PageInfoAdapter.obj(false).toJson(writer, customScalarAdapters,
        value.page)
  }
}
