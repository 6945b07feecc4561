package app.adapters

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.SearchProductsSortType

/**
 * Maps SearchProductsSortType to and from its raw string.
 */
object SortTypeAdapter : b_2<SearchProductsSortType> {
    override fun a(reader: f_2, customScalarAdapters: p_2): SearchProductsSortType {
        val rawValue: String = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
        // Unmatched strings become UNKNOWN__ so unknown sort types do not fail parsing.
        return SearchProductsSortType.values().firstOrNull { it.rawValue == rawValue } ?: SearchProductsSortType.UNKNOWN__
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchProductsSortType) {
        writer.S2(value.rawValue)
    }
}
