/*
 * Converts theme page search parameters between JSON and ThemePagesQuery.ThemeSearchParams. The
 * object holds an optional search text, a required sort option carried as its raw string, an
 * optional list of filter objects and an optional list of recipe ids.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ThemePagesQuery
import app.model4.RecipeSearchSortOption
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

class SearchInputAdapter : Adapter<ThemePagesQuery.ThemeSearchParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ThemePagesQuery.ThemeSearchParams {
    var searchText: String? = null
    var sortBy: RecipeSearchSortOption? = null
    var filters: List<ThemePagesQuery.Filter>? = null
    var priorityRecipeIds: List<Int>? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> searchText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The sort option is read as a raw string and mapped through fromRawValue. A JSON null
        // makes nextString() return null, and the !! then throws.
        1 -> sortBy =
            RecipeSearchSortOption.Companion.fromRawValue(reader.nextString()!!)
        // Each list element is read as a nested object by GroupedValuesAdapter. A JSON null gives
        // a null list, while [] gives an empty list.
        2 -> filters = GroupedValuesAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        // A JSON array such as [4,9] becomes listOf(4, 9), and a JSON null gives null.
        3 -> priorityRecipeIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // Only sortBy is required; a response without it throws NullPointerException here.
    return ThemePagesQuery.ThemeSearchParams(
      searchText = searchText,
      sortBy = sortBy!!,
      filters = filters,
      priorityRecipeIds = priorityRecipeIds
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: ThemePagesQuery.ThemeSearchParams) {
    writer.name("searchText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.searchText)

    writer.name("sortBy")
    // The raw string is written directly, the reverse of the fromRawValue lookup in fromJson.
    writer.value(value.sortBy.rawValue)

    writer.name("filters")
    GroupedValuesAdapter.obj(false).list().nullable()
        .toJson(writer, customScalarAdapters, value.filters)

    writer.name("priorityRecipeIds")
    IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.priorityRecipeIds)
  }

  companion object {
    val instance: SearchInputAdapter = SearchInputAdapter()
    /**
     * The list order gives the indices 0 to 3 used in fromJson's when.
     */
    val RESPONSE_NAMES = listOf(
        "searchText",
        "sortBy",
        "filters",
        "priorityRecipeIds"
    )
  }


}
