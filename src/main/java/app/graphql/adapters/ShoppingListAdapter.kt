package app.graphql.adapters

import app.graphql3.MyRecipeCategoriesOverviewQuery.Collection2
import app.graphql3.MyRecipeCategoriesOverviewQuery.Id
import app.graphql3.MyRecipeCategoriesOverviewQuery.Image

/**
 * Reads Collection2; all five fields are required and end up asserted non-null.
 */
object ShoppingListAdapter : com.apollographql.apollo3.api.Adapter<Collection2> {
  /**
   * Indexes in this list drive the when in a, so keep both in the same order.
   */
  val RESPONSE_FIELDS = listOf("id", "name", "isDefault", "list", "recipes")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Collection2 {
    var id: Int? = null
    var name: String? = null
    var isDefault: Boolean? = null
    var list: List<Id?>? = null
    var recipes: List<Image?>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters)
        // name uses d_2.a where ProductDetailsAdapter2 uses d_2.f for optional strings, and it is
        // asserted non-null below.
        1 -> name = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
        2 -> isDefault = com.apollographql.apollo3.api.Adapters.d.fromJson(reader, customScalarAdapters)
        // The list must be present, but the element type is Id?, so single entries may be null.
        3 -> list = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(IdAdapter6, false)).fromJson(reader, customScalarAdapters)
        4 -> recipes = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ImagesAdapter, false)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any field is missing from the response, its !! throws NullPointerException before a
    // Collection2 exists.
    return Collection2(
        id = id!!,
        name = name!!,
        isDefault = isDefault!!,
        list = list!!,
        recipes = recipes!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Collection2
  ) {
    writer.name("id")
    com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.name)
    writer.name("isDefault")
    com.apollographql.apollo3.api.Adapters.d.toJson(writer, customScalarAdapters, value.isDefault)
    writer.name("list")
    com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(IdAdapter6, false)).toJson(writer, customScalarAdapters, value.list)
    writer.name("recipes")
    com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ImagesAdapter, false)).toJson(writer, customScalarAdapters, value.recipes)
  }
}
