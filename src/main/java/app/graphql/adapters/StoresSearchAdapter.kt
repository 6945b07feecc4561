/*
 * Reads and writes SearchStoresQuery.Data, whose required storesSearch object is delegated to
 * ResultAdapter6 wrapped in obj().
 */
package app.graphql.adapters

import app.graphql3.SearchStoresQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object StoresSearchAdapter : Adapter<SearchStoresQuery.Data> {
    val RESPONSE_NAMES = listOf("storesSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchStoresQuery.Data {
        var storesSearch: SearchStoresQuery.StoresSearch? = null
        while (true) {
            // selectName returns 0 for storesSearch, and any other result leaves the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> storesSearch = ResultAdapter6.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If storesSearch never appeared, the !! throws instead of returning Data with a null
        // result.
        return SearchStoresQuery.Data(
            storesSearch = storesSearch!!
        )
    }

    /**
     * The output always has exactly this one name, whatever extra fields the input had.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchStoresQuery.Data) {
        writer.name("storesSearch")
        ResultAdapter6.obj().toJson(writer, customScalarAdapters, value.storesSearch)
    }
}
