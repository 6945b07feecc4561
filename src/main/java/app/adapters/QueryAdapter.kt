/*
 * Serializes a SearchProductsInput into the members of a product search: the query string, an
 * optional sort type and an optional nested search input. The sort enum is delegated to
 * SortTypeAdapter and the nested object to SearchInputAdapter. SearchInputAdapter in turn writes
 * each facet through SecondaryButtonAdapter and the intent through IntentAdapter.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.SearchInput
import app.model4.SearchProductsInput
import app.model4.SearchProductsSortType

/**
 * Query is always written. SortType and searchInput are each written only when they are Optional.Present.
 */
object QueryAdapter : Adapter<SearchProductsInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchProductsInput {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchProductsInput) {
        writer.name("query")
        StringAdapter.toJson(writer, customScalarAdapters, value.query)
        val sortType = value.sortType
        // The adapter chain on the next lines reads inside out. SortTypeAdapter writes the enum's
        // rawValue, nullable() writes a JSON null for a present null, and present() unwraps
        // Optional.Present. So Optional.Present(null) yields "sortType": null.
        if (sortType is Optional.Present) {
            writer.name("sortType")
            // SortType goes through SortTypeAdapter, which writes the enum's raw string. The IntAdapter
            // wrap allows a present null.
            SortTypeAdapter.nullable().present().toJson(writer, customScalarAdapters, sortType)
        }
        val searchInput = value.searchInput
        if (searchInput is Optional.Present) {
            writer.name("searchInput")
            // obj(false) places SearchInputAdapter's members inside their own nested JSON object,
            // giving "searchInput": { ... }, or "searchInput": null when the present value is
            // null.
            SearchInputAdapter.obj(false).nullable().present().toJson(
                writer,
                customScalarAdapters,
                searchInput
            )
        }
    }
}
