/*
 * Reads and writes the top-level data of MyRecipeCategoriesOverviewQuery: a required list of
 * collection objects, with each element parsed by ShoppingListAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MyRecipeCategoriesOverviewQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public object CollectionsAdapter : Adapter<MyRecipeCategoriesOverviewQuery.Data> {
  public val responseNames: List<String> = listOf(
    "collections",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      MyRecipeCategoriesOverviewQuery.Data {
    var _collections: List<MyRecipeCategoriesOverviewQuery.Collection>? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // list() applies the element adapter to each entry of a JSON array, so an empty array
        // gives an empty list. No nullable() wrapper is applied, so the array itself is expected
        // to be present.
        0 -> _collections = ShoppingListAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the response lacks "collections", the !! throws a NullPointerException instead of
    // building Data with a missing list.
    return MyRecipeCategoriesOverviewQuery.Data(
      collections = _collections!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: MyRecipeCategoriesOverviewQuery.Data,
  ) {
    writer.name("collections")
    ShoppingListAdapter.obj().list().toJson(writer, customScalarAdapters, value.collections)
  }
}
