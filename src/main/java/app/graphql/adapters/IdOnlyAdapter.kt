/*
 * Maps a BubblesListQuery Product1, which carries only an integer id, to and from JSON through
 * IntAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery.Product1
import com.apollographql.apollo3.api.IntAdapter

object IdOnlyAdapter : Adapter<Product1> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        Product1 {
        var id: Int? = null
        // The loop ends once selectName gives an index other than 0. If "id" never appeared, id
        // stays null and the !! below throws NullPointerException.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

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
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }
}
