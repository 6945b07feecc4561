/*
 * Converts the Data of the grocery-list-add mutation between JSON and objects, with its single
 * groceryListAdd payload read and written by GroceryListAdapter as a nested object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.GroceryListAddMutation.Data
import app.graphql3.GroceryListAddMutation.GroceryListAdd as GroceryListAddPayload

public object GroceryListAddAdapter : Adapter<Data> {
  public val responseNames: List<String> = listOf(
    "groceryListAdd",
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var groceryListAdd: GroceryListAddPayload? = null
    // The loop stops on any index other than 0. A response lacking groceryListAdd leaves the
    // variable null, and the !! in the return then throws.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> groceryListAdd = GroceryListAdapter.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      groceryListAdd = groceryListAdd!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: Data,
  ) {
    // The enclosing Data object is opened by the caller, so only the key and the nested payload
    // are written here.
    writer.name("groceryListAdd")
    GroceryListAdapter.obj(false).toJson(writer, customScalarAdapters, value.groceryListAdd)
  }
}
