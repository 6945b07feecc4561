package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SearchRecipeQuery

@Suppress("UNCHECKED_CAST")
public object RecipeQueryAdapter : Adapter3<SearchRecipeQuery.RecipeSearchV2> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "recipe",
    "filtersGroups",
    "page"
  )

  /**
   * recipe and page are required; filtersGroups may be null.
   */
  public override fun readFrom(reader: JsonReader2,
      customScalarAdapters: CustomScalarAdapters): SearchRecipeQuery.RecipeSearchV2 {
    var recipe: List<SearchRecipeQuery.Recipe>? = null
    var filtersGroups: List<SearchRecipeQuery.FiltersGroup>? = null
    var page: SearchRecipeQuery.Page2? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // An empty "recipe" array is valid and gives an empty list.
        0 ->
            recipe =
            Adapters.list(Adapters.withNullability(RecipeAdapter6,
            false)).readFrom(reader, customScalarAdapters)
        // The whole filtersGroups list may be null, but its elements may not.
        1 -> filtersGroups =
            Adapters.nullable(Adapters.list(Adapters.withNullability(FilterGroupAdapter,
            false))).readFrom(reader, customScalarAdapters)
        2 -> page = Adapters.withNullability(PageInfoAdapter, false).readFrom(reader,
            customScalarAdapters)
        else -> break
      }
    }

    return SearchRecipeQuery.RecipeSearchV2(
      recipe = recipe!!,
      filtersGroups = filtersGroups,
      page = page!!
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: SearchRecipeQuery.RecipeSearchV2,
  ) {
    writer.name("recipe")
    Adapters.list(Adapters.withNullability(RecipeAdapter6,
        false)).writeTo(writer, customScalarAdapters, value.recipe)
    // A null filtersGroups is written as an explicit null.
    writer.name("filtersGroups")
    Adapters.nullable(Adapters.list(Adapters.withNullability(FilterGroupAdapter,
        false))).writeTo(writer, customScalarAdapters, value.filtersGroups)
    writer.name("page")
    Adapters.withNullability(PageInfoAdapter, false).writeTo(writer, customScalarAdapters,
        value.page)
  }
}
