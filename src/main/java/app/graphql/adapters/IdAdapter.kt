/*
 * Converts the object holding a created grocery list's id between JSON and
 * GroceryListAddMutation.GroceryList, reading the single id field and writing it back under the
 * same name.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.GroceryListAddMutation

object IdAdapter : Adapter<GroceryListAddMutation.GroceryList> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroceryListAddMutation.GroceryList {
        var id: String? = null
        // selectName returns 0 only for "id", and any other result ends the loop; if id never
        // appears, id!! throws NullPointerException.
        while (reader.selectName(responseNames) == 0) {
            id = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        return GroceryListAddMutation.GroceryList(
                id = id!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroceryListAddMutation.GroceryList) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    val responseNames = listOf(
            "id")
}
