package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.BubblesListQuery.Product1

/**
 * Reads and writes a Product1 that carries only an integer "id".
 */
object IdOnlyAdapter : Adapter3<Product1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
    )

    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
        Product1 {
        var id: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Throws if "id" is missing or null; zero and negative ids are accepted.
        return Product1(
            id = id!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Product1,
    ) {
        writer.name("id")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
