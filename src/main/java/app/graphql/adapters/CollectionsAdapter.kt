package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.MyRecipeCategoriesOverviewQuery

public object CollectionsAdapter : Adapter<MyRecipeCategoriesOverviewQuery.Data> {
  /**
   * The single key maps to index 0 in fromJson.
   */
  public val responseNames: List<String> = listOf(
    "collections",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      MyRecipeCategoriesOverviewQuery.Data {
    var _collections: List<MyRecipeCategoriesOverviewQuery.Collection>? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // Each element is read as an object; a null element is not accepted by this adapter chain.
        0 -> _collections = Adapters.list(Adapters.obj(ShoppingListAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing collections key makes the !! throw; an empty JSON array yields an empty list, not
    // an error.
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
    Adapters.list(Adapters.obj(ShoppingListAdapter)).toJson(writer, customScalarAdapters, value.collections)
  }
}
