/*
 * Converts the Page object of the recipe search query, which carries a required total count and a
 * required hasNextPage flag.
 */
package app.graphql.adapters

import app.graphql3.SearchRecipeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter : Adapter<SearchRecipeQuery.Page> {
    private val RESPONSE_NAMES = listOf("total", "hasNextPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SearchRecipeQuery.Page {
        var total: Int? = null
        var hasNextPage: Boolean? = null

        // Index 0 is total and 1 is hasNextPage, following RESPONSE_NAMES; any other selectName
        // result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> total = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Both values are forced with !!, so {"total":3} alone throws NullPointerException because
        // the flag is missing.
        return SearchRecipeQuery.Page(
            total = total!!,
            hasNextPage = hasNextPage!!
        )
    }

    /**
     * Output keys follow the fixed order total, then hasNextPage; no object braces are written
     * here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SearchRecipeQuery.Page) {
        writer.name("total")
        IntAdapter.toJson(writer, customScalarAdapters, value.total)
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }
}
