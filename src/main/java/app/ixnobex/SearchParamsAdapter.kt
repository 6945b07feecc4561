/*
 * Converts the JSON form of ZalbeBexRecipe.RecipeQuery, made of search text, sort option, priority
 * recipe ids and filters, to the model and back. Only sortBy is required. Both lists go through
 * list().nullable(), and GroupValuesAdapter parses each filter object without buffering.
 */
package app.ixnobex

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeSearchSortOption

object SearchParamsAdapter: Adapter<ZalbeBexRecipe.RecipeQuery> {
  /**
   * Indices 0 to 3 in this list select the when branches in fromJson.
   */
  val fieldNames = listOf("searchText", "sortBy", "priorityRecipeIds", "filters")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexRecipe.RecipeQuery {
    var searchText: String? = null
    var sortBy: RecipeSearchSortOption? = null
    var priorityRecipeIds: List<Int>? = null
    var filters: List<ZalbeBexRecipe.Filter>? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> searchText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // the enum is sent as its raw string value
        1 -> sortBy = RecipeSearchSortOption.fromRawValue(reader.nextString()!!)
        // A JSON null list gives null; otherwise IntAdapter reads each element, so for example [3,
        // 7] gives listOf(3, 7).
        2 -> priorityRecipeIds = IntAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        3 -> filters = GroupValuesAdapter.obj(false).list().nullable().fromJson(reader, customScalarAdapters)
        else -> {
          // sortBy!! throws NullPointerException when the object has no sortBy field, while the
          // other three values default to null.
          return ZalbeBexRecipe.RecipeQuery(
            searchText,
            sortBy!!,
            priorityRecipeIds,
            filters
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexRecipe.RecipeQuery) {
    writer.name("searchText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.searchText)
    writer.name("sortBy")
    // The enum is written as its raw string, matching how fromJson reads it.
    writer.value(value.sortBy.rawValue)
    writer.name("priorityRecipeIds")
    IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.priorityRecipeIds)
    writer.name("filters")
    GroupValuesAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.filters)
  }
}
