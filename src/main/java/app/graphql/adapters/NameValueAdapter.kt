package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.RecipeLaneRecommendationQuery

/**
 * Converts the single-field Supplier2 object to and from JSON, with one nullable "name" key.
 */
object NameValueAdapter : Adapter3<RecipeLaneRecommendationQuery.Supplier2> {
    val fieldNames = listOf("name")

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeLaneRecommendationQuery.Supplier2
    ) {
        writer.name("name")
        Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.name)
    }

    override fun read(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeLaneRecommendationQuery.Supplier2 {
        var name: String? = null

        // selectName returns the index of the next matching key in fieldNames. Any other result,
        // including the end of the object, stops the loop. A missing key leaves name null.
        while (reader.selectName(fieldNames) == 0) {
            name = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        }

        return RecipeLaneRecommendationQuery.Supplier2(
            name = name
        )
    }
}
