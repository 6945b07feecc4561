package app.ixnobex

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeSearchSortOption

/**
 * Reads and writes search parameters field by field, in the order of fieldNames.
 */
object SearchParamsAdapter: b_2<RecipeQuery.SearchParams> {
  val fieldNames = listOf("searchText", "sortBy", "priorityRecipeIds", "filters")

  override fun a(reader: f_2, customScalarAdapters: p_2): RecipeQuery.SearchParams {
    var searchText: String? = null
    var sortBy: RecipeSearchSortOption? = null
    var priorityRecipeIds: List<String?>? = null
    var filters: List<GroupValue?>? = null
    while(true) {
      // An index outside fieldNames ends the object, so the loop returns the built value.
      when (reader.y4(fieldNames)) {
        0 -> searchText = d_2.f.a(reader, customScalarAdapters)
        // the enum is sent as its raw string value
        1 -> sortBy = RecipeSearchSortOption.fromRawValue(e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters"))
        // A nullable list of nullable strings, so the list and each entry may be null.
        2 -> priorityRecipeIds = d_2.b(d_2.a(d_2.b)).a(reader, customScalarAdapters)
        3 -> filters = d_2.b(d_2.a(d_2.c(GroupValuesAdapter, false))).a(reader, customScalarAdapters)
        else -> {
          return RecipeQuery.SearchParams(
            searchText,
            sortBy!!,
            priorityRecipeIds,
            filters
          )
        }
      }
    }
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeQuery.SearchParams) {
    writer.J1("searchText")
    d_2.f.b(writer, customScalarAdapters, value.searchText)
    writer.J1("sortBy")
    writer.S2(value.sortBy.rawValue)
    writer.J1("priorityRecipeIds")
    d_2.b(d_2.a(d_2.b)).b(writer, customScalarAdapters, value.priorityRecipeIds)
    writer.J1("filters")
    d_2.b(d_2.a(d_2.c(GroupValuesAdapter, false))).b(writer, customScalarAdapters, value.filters)
  }
}
