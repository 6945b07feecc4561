/*
 * Converts the supplier object of the member recipe query, which holds only an optional name,
 * between JSON and MemberRecipeQuery.Supplier.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.MemberRecipeQuery

/**
 * Wraps a single name field; both directions use NullableStringAdapter.
 */
internal object NameAdapter3 : Adapter<MemberRecipeQuery.Supplier> {
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MemberRecipeQuery.Supplier) {
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MemberRecipeQuery.Supplier {
        var name: String? = null
        while (true) {
            // Only index 0, the name key, is read, and reading stops as soon as selectName yields
            // anything else.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // No !! is applied, so an object without a name key still produces a Supplier whose name
        // is null.
        return MemberRecipeQuery.Supplier(
            name = name
        )
    }

    private val RESPONSE_NAMES = listOf<String>("name")
}
