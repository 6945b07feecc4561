/*
 * Maps a GroceryListAdd to and from JSON with one optional member, groceryList, whose object is
 * handled by IdAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.GroceryListAddMutation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GroceryListAdapter : Adapter<GroceryListAddMutation.GroceryListAdd> {
  val FIELD_NAMES: List<String> = listOf("groceryList")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GroceryListAddMutation.GroceryListAdd {
    var groceryList: GroceryListAddMutation.GroceryList? = null

    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // A JSON null yields null without IdAdapter being called; otherwise obj(false) opens the
        // object and IdAdapter reads its members.
        0 -> groceryList =
            IdAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // groceryList may be null whether the member was null or absent. toJson still writes the name
    // and emits null in that case.
    return GroceryListAddMutation.GroceryListAdd(
      groceryList = groceryList
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GroceryListAddMutation.GroceryListAdd
  ) {
    writer.name("groceryList")
    IdAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.groceryList)
  }
}
