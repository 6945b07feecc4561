/*
 * Declares a GraphQL query for recipe suggestions linked to a product, limited by a count. Both
 * integer variables are non-null and always written. The response is a list of nullable recipe
 * entries. Each entry holds an id, a title and a cook time, an optional author with brand and
 * origin details, and a list of images. adapter() maps the JSON into the nested data classes
 * below.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.RecipeSuggestionsAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import app.model4.RecipeOriginType
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.obj

public data class RecipeSuggestionsForProductIdQuery(
  public val id: Int,
  public val limit: Int,
) : Query<RecipeSuggestionsForProductIdQuery.Data> {
  override fun id(): String = "1a056a20e2df88663c5d8664bf5b038c8879969c33c19024f97fdbb1e3ad5385"

  override fun name(): String = "RecipeSuggestionsForProductId"

  /**
   * $id maps to productId and $limit maps to limit. Both are passed on unchanged.
   */
  override fun document(): String =
      "query RecipeSuggestionsForProductId(${'$'}id: Int!, ${'$'}limit: Int!) { recipeSuggestionsForProductId(productId: ${'$'}id, limit: ${'$'}limit) { id title time { cook } author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } images { width height url } } }"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = RecipeSuggestionsAdapter.INSTANCE.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // Both variables are written on every call, id first and then limit.
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, this.id)
    writer.name("limit")
    IntAdapter.toJson(writer, customScalarAdapters, this.limit)
  }

  public data class Data(
    public val recipeSuggestionsForProductId: List<RecipeSuggestionsForProductId?>,
  ) : Query.Data

  public data class RecipeSuggestionsForProductId(
    public val id: Int,
    public val title: String,
    public val time: Time,
    public val author: Author?,
    public val images: List<Image?>,
  )

  public data class Time(
    public val cook: Int,
  )

  /**
   * Reaching a logo URL takes null checks on author, brand and logo. Logo.url itself is non-null
   * once a logo exists.
   */
  public data class Author(
    public val brand: Brand?,
    public val origin: Origin?,
  )

  /**
   * Width, height and url are all nullable, so an image entry may lack any of them.
   */
  public data class Image(
    public val width: Int?,
    public val height: Int?,
    public val url: String?,
  )

  public data class Brand(
    public val logo: Logo?,
    public val name: String?,
    public val supplier: Supplier?,
  )

  public data class Origin(
    public val hostName: String?,
    public val type: RecipeOriginType?,
    public val url: String?,
  )

  public data class Logo(
    public val height: Int?,
    public val url: String,
    public val width: Int?,
  )

  public data class Supplier(
    public val name: String?,
  )

}
