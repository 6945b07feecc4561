/*
 * Converts a recipe lane supplier to and from a JSON object that holds only an optional name. It
 * matches NameHolderAdapter field for field but builds Supplier2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery
import com.apollographql.apollo3.api.NullableStringAdapter

object NameValueAdapter : Adapter<RecipeLaneRecommendationQuery.Supplier2> {
    val fieldNames = listOf("name")

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeLaneRecommendationQuery.Supplier2
    ) {
        writer.name("name")
        // A null name goes out as JSON null, so the name field is always present in the output.
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeLaneRecommendationQuery.Supplier2 {
        var name: String? = null

        // selectName skips unknown names, and the loop ends at -1. As a result, {"name": null} and
        // {} both produce name = null.
        while (reader.selectName(fieldNames) == 0) {
            name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        }

        return RecipeLaneRecommendationQuery.Supplier2(
            name = name
        )
    }
}
