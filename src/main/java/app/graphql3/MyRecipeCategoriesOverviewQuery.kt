// Operation models written from the adapters that fill them.
package app.graphql3

import app.graphql.adapters.CollectionsAdapter
import app.model4.RenditionKey
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The query has no variables or fields, so equals and hashCode below make every instance equal.
 */
class MyRecipeCategoriesOverviewQuery : Query<MyRecipeCategoriesOverviewQuery.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  /**
   * Response data is parsed by CollectionsAdapter, wrapped as an object adapter with buffering
   * off.
   */
  override fun adapter(): Adapter<Data> = CollectionsAdapter.obj(false)

  // The overview takes no variables: the member's own categories are listed.
  override fun document(): String =
    "query MyRecipeCategoriesOverview { collections { id name isDefault list { id } recipes { images { url width height rendition } } } }"

  /**
   * Nothing is written because the document declares no variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Returns a fixed operation id, the same for every instance.
   */
  override fun id(): String = "290a5adaac48f4b63983bd0c62b466ef782ca3057e2b09799a0fbdd7f126a1bf"

  override fun name(): String = "MyRecipeCategoriesOverview"

  /**
   * Compares by class only; hashCode uses the class hash to match.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class == MyRecipeCategoriesOverviewQuery::class

  override fun hashCode(): Int = MyRecipeCategoriesOverviewQuery::class.hashCode()

  data class Data(
    val collections: List<MyRecipeCategoriesOverviewQuery.Collection>
  ) : Query.Data

  /**
   * id, name and isDefault are required. list carries only each item's id, and recipes carries
   * only each recipe's images, as the document selects.
   */
  data class Collection(
    val id: Int,
    val name: String,
    val isDefault: Boolean,
    val list: List<ListItem>,
    val recipes: List<Recipe>
  )

  data class ListItem(
    val id: Int
  )

  /**
   * Only rendition is required; width, height and url may each be null. This Image2 is a separate
   * type from RecipeVariantsQuery.Image2.
   */
  data class Image2(
    val width: Int?,
    val height: Int?,
    val url: String?,
    val rendition: RenditionKey
  )

  /**
   * A recipe carries only its image list here.
   */
  data class Recipe(
    val images: List<MyRecipeCategoriesOverviewQuery.Image2>
  )

}
