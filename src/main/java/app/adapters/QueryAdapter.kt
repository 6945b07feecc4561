package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.SearchInput
import app.model4.SearchProductsInput
import app.model4.SearchProductsSortType
import builder.AdapterErrors

/**
 * Query is always written. SortType and searchInput are each written only when they are E_2.c_2.
 */
object QueryAdapter : b_2<SearchProductsInput> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SearchProductsInput {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchProductsInput) {
        writer.J1("query")
        d_2.a.b(writer, customScalarAdapters, value.query)
        val sortType: E_2<SearchProductsSortType> = value.sortType
        if (sortType is E_2.c_2) {
            writer.J1("sortType")
            // SortType goes through SortTypeAdapter, which writes the enum's raw string. The d_2.b
            // wrap allows a present null.
            d_2.d(d_2.b(SortTypeAdapter)).b(writer, customScalarAdapters, sortType)
        }
        val searchInput: E_2<SearchInput> = value.searchInput
        if (searchInput is E_2.c_2) {
            writer.J1("searchInput")
            // The nested search input is written through SearchInputAdapter, which in turn omits
            // its own absent fields.
            d_2.d(d_2.b(d_2.c(SearchInputAdapter, false))).b(
                writer,
                customScalarAdapters,
                searchInput
            )
        }
    }
}
