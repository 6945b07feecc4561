package app.graphql.adapters

import app.graphql3.MyRecipeCategoriesOverviewQuery.Collection2
import app.graphql3.MyRecipeCategoriesOverviewQuery.Id
import app.graphql3.MyRecipeCategoriesOverviewQuery.Image

/**
 * Reads Collection2; all five fields are required and end up asserted non-null.
 */
object ShoppingListAdapter : G6.b_2<Collection2> {
  /**
   * Indexes in this list drive the when in a, so keep both in the same order.
   */
  val RESPONSE_FIELDS = listOf("id", "name", "isDefault", "list", "recipes")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Collection2 {
    var id: Int? = null
    var name: String? = null
    var isDefault: Boolean? = null
    var list: List<Id?>? = null
    var recipes: List<Image?>? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
        // name uses d_2.a where ProductDetailsAdapter2 uses d_2.f for optional strings, and it is
        // asserted non-null below.
        1 -> name = G6.d_2.a.a(reader, customScalarAdapters)
        2 -> isDefault = G6.d_2.d.a(reader, customScalarAdapters)
        // The list must be present, but the element type is Id?, so single entries may be null.
        3 -> list = G6.d_2.a(G6.d_2.c(IdAdapter6, false)).a(reader, customScalarAdapters)
        4 -> recipes = G6.d_2.a(G6.d_2.c(ImagesAdapter, false)).a(reader, customScalarAdapters)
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

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Collection2
  ) {
    writer.J1("id")
    G6.d_2.b.b(writer, customScalarAdapters, value.id)
    writer.J1("name")
    G6.d_2.a.b(writer, customScalarAdapters, value.name)
    writer.J1("isDefault")
    G6.d_2.d.b(writer, customScalarAdapters, value.isDefault)
    writer.J1("list")
    G6.d_2.a(G6.d_2.c(IdAdapter6, false)).b(writer, customScalarAdapters, value.list)
    writer.J1("recipes")
    G6.d_2.a(G6.d_2.c(ImagesAdapter, false)).b(writer, customScalarAdapters, value.recipes)
  }
}
