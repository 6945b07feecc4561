/*
 * Converts a Collection from MyRecipeCategoriesOverviewQuery to and from JSON, combining scalar
 * fields with two nested lists parsed by IdAdapter6 and ImagesAdapter. fromJson fills one nullable
 * local per name that selectName matches, in whatever order the response lists them, and leaves
 * the loop once no listed name remains. toJson writes the same five names in RESPONSE_FIELDS order
 * with the same adapters, so reading back what it wrote yields the same fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.MyRecipeCategoriesOverviewQuery.Collection
import app.graphql3.MyRecipeCategoriesOverviewQuery.ListItem
import app.graphql3.MyRecipeCategoriesOverviewQuery.Recipe

/**
 * Reads Collection; all five fields are required and end up asserted non-null.
 */
object ShoppingListAdapter : com.apollographql.apollo3.api.Adapter<Collection> {
  /**
   * Indexes 0 to 4 here are the branch numbers in fromJson, and reordering this list without the
   * branches would put values in the wrong locals.
   */
  val RESPONSE_FIELDS = listOf("id", "name", "isDefault", "list", "recipes")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Collection {
    var id: Int? = null
    var name: String? = null
    var isDefault: Boolean? = null
    var list: List<ListItem>? = null
    var recipes: List<Recipe>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        // name uses StringAdapter where ProductDetailsAdapter2 uses NullableStringAdapter for optional strings, and it is
        // asserted non-null below.
        1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> isDefault = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Both lists use obj(false).list() with no nullable(), and an empty array yields an empty
        // list.
        3 -> list = IdAdapter6.obj(false).list().fromJson(reader, customScalarAdapters)
        4 -> recipes = ImagesAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If any field is missing from the response, its !! throws NullPointerException before a
    // Collection exists.
    return Collection(
        id = id!!,
        name = name!!,
        isDefault = isDefault!!,
        list = list!!,
        recipes = recipes!!
    )
  }

  /**
   * The writer must already be inside an object opened by the caller, because only name/value
   * pairs are written here.
   */
  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Collection
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("isDefault")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
    writer.name("list")
    IdAdapter6.obj(false).list().toJson(writer, customScalarAdapters, value.list)
    writer.name("recipes")
    ImagesAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.recipes)
  }
}
