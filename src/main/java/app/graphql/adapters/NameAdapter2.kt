/*
 * Converts a supplier with a single optional name between JSON and Supplier2. fromJson never fails
 * on a missing name, and toJson writes only the name pair inside the caller's object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.ScrapedRecipeQuery.Supplier as Supplier2
import com.apollographql.apollo3.api.NullableStringAdapter

object NameAdapter2 : Adapter<Supplier2> {
    val fieldNames = listOf("name")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Supplier2 {
        var name: String? = null
        loop@ while (true) {
            when (reader.selectName(fieldNames)) {
                // A missing key and an explicit JSON null both leave name as null.
                0 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Supplier2(
            name = name
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Supplier2) {
        // A null name is written as an explicit JSON null rather than being skipped.
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
}
