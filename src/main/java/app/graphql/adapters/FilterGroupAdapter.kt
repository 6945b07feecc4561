package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SearchRecipeQuery

object FilterGroupAdapter : b_2<SearchRecipeQuery.FiltersGroup> {

    /**
     * 0 is name, 1 is label and 2 is filters.
     */
    val RESPONSE_KEYS = listOf("name", "label", "filters")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): SearchRecipeQuery.FiltersGroup {
        var _name: String? = null
        var _label: String? = null
        var _filters: List<SearchRecipeQuery.FilterOption>? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _name = d_2.a.a(reader, customScalarAdapters)
                1 -> _label = d_2.a.a(reader, customScalarAdapters)
                // The list is not wrapped in d_2.b, unlike ItemsAdapter2, and filters is required
                // below.
                2 -> _filters = d_2.a(d_2.c(FilterOptionAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return SearchRecipeQuery.FiltersGroup(
            name = _name!!,
            label = _label!!,
            filters = _filters!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: SearchRecipeQuery.FiltersGroup
    ) {
        writer.J1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)

        writer.J1("label")
        d_2.a.b(writer, customScalarAdapters, value.label)

        writer.J1("filters")
        d_2.a(d_2.c(FilterOptionAdapter, false)).b(writer, customScalarAdapters, value.filters)
    }
}
