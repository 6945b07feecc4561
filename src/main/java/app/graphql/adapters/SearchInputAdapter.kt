package app.graphql.adapters

import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.ThemePagesQuery
import app.model4.RecipeSearchSortOption

/**
 * sortBy is read and written as its raw string rather than through an adapter; the other three
 * fields are nullable.
 */
class SearchInputAdapter : Adapter<ThemePagesQuery.ThemeSearchParams> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ThemePagesQuery.ThemeSearchParams {
    var searchText: String? = null
    var sortBy: RecipeSearchSortOption? = null
    var filters: List<GroupedValues?>? = null
    var priorityRecipeIds: List<Int>? = null

    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> searchText = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sortBy =
            RecipeSearchSortOption.Companion.fromRawValue(reader.readString()!!)
        // The list itself may be null, and each element is passed to GroupedValuesAdapter through
        // adapterOf with false.
        2 -> filters = Adapters.Nullable(Adapters.list(Adapters.adapterOf(
            GroupedValuesAdapter, false))).fromJson(reader, customScalarAdapters)
        3 -> priorityRecipeIds = Adapters.Nullable(Adapters.list(Adapters.IntAdapter)).fromJson(reader, customScalarAdapters)

        else -> break
      }
    }

    // sortBy!! fails when the key was absent, even though the other fields default to null.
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
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.searchText)

    writer.name("sortBy")
    writer.value(value.sortBy.rawValue)

    writer.name("filters")
    Adapters.Nullable(Adapters.list(Adapters.adapterOf(GroupedValuesAdapter, false)))
        .toJson(writer, customScalarAdapters, value.filters)

    writer.name("priorityRecipeIds")
    Adapters.Nullable(Adapters.list(Adapters.IntAdapter)).toJson(writer, customScalarAdapters, value.priorityRecipeIds)
  }

  companion object {
    val instance: SearchInputAdapter = SearchInputAdapter()
    val RESPONSE_NAMES = listOf(
        "searchText",
        "sortBy",
        "filters",
        "priorityRecipeIds"
    )
  }


}
