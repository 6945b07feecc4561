/*
 * Describes a GraphQL recipe search. Eight optional variables are written into the request's
 * variables JSON, and document() maps them onto the arguments of recipeSearchV2. The response is
 * read into the nested Data classes through the adapter from adapter(). Each nested class mirrors
 * one level of the selection set, using the aliased field names.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.PlatformAdapter
import app.adapters.ValueGroupAdapter
import app.graphql.adapters.RecipeSearchAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeNutriScore
import app.model4.RecipeOriginType
import app.model4.RecipeSearchQueryFilter
import app.model4.RecipeSearchSortOption
import app.model4.RenditionKey
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Every variable defaults to Optional.Absent, which leaves its key out of the variables JSON
 * entirely. Optional.Present(null) instead writes an explicit null, because each adapter used
 * below is wrapped to accept null.
 */
data class SearchRecipeQuery(
    val query: Optional<String?> = Optional.Absent,
    val filters: Optional<List<RecipeSearchQueryFilter>?> = Optional.Absent,
    val sortBy: Optional<RecipeSearchSortOption?> = Optional.Absent,
    val priorityRecipeIds: Optional<List<Int>?> = Optional.Absent,
    val recipeIds: Optional<List<Int>?> = Optional.Absent,
    val ingredients: Optional<List<String>?> = Optional.Absent,
    val start: Optional<Int?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
) : Query<SearchRecipeQuery.Data> {
  /**
   * This fixed id names the operation to the server apart from the query text; it and
   * document() need to change together.
   */
  override fun id(): String = "83bbdf0a9f8a94f4e10bec4dd75305d2813d08b57d577d474790c12ef77cfeb5"

  override fun name(): String = "SearchRecipe"

  /**
   * The root field is named "data" and typed as the schema's Query object, matching the top level
   * of the response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<Data> = RecipeSearchAdapter.obj(false)

  /**
   * Writes only names and values, with no object start or end, so it must be called while a JSON
   * object is already open. Absent variables are skipped. For example, query = Present("pasta")
   * and pageSize = Present(20) with the rest absent produce the keys "query":"pasta" and
   * "pageSize":20, in the order of these blocks.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    if (query is Optional.Present) {
      writer.name("query")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, query)
    }
    if (filters is Optional.Present) {
      writer.name("filters")
      // The adapter chain runs from the outside in. present() unwraps the Optional, nullable()
      // lets a Present(null) become null, and list() applies ValueGroupAdapter.obj(false) to each
      // element.
      ValueGroupAdapter.obj(false).list().nullable().present().toJson(writer,
          customScalarAdapters, filters)
    }
    if (sortBy is Optional.Present) {
      writer.name("sortBy")
      PlatformAdapter.nullable().present().toJson(writer, customScalarAdapters, sortBy)
    }
    if (priorityRecipeIds is Optional.Present) {
      writer.name("priorityRecipeIds")
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters,
          priorityRecipeIds)
    }
    if (recipeIds is Optional.Present) {
      writer.name("recipeIds")
      IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, recipeIds)
    }
    if (ingredients is Optional.Present) {
      writer.name("ingredients")
      StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, ingredients)
    }
    if (start is Optional.Present) {
      writer.name("start")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, start)
    }
    if (pageSize is Optional.Present) {
      writer.name("pageSize")
      // The document declares this variable as PageSize, but here it is written with a plain Int
      // adapter.
      IntAdapter.nullable().present().toJson(writer, customScalarAdapters, pageSize)
    }
  }

  /**
   * Maps query to searchText and pageSize to size, and always sends includeAggregations: true. The
   * aliases recipe, filtersGroups and page become the property names of RecipeSearchV2. Any edit
   * here must keep those classes and the id() value in step.
   */
  override fun document(): String =
      "query SearchRecipe(\$query: String, \$filters: [RecipeSearchQueryFilter!], \$sortBy: RecipeSearchSortOption, \$priorityRecipeIds: [Int!], \$recipeIds: [Int!], \$ingredients: [String!], \$start: Int, \$pageSize: PageSize) { recipeSearchV2(size: \$pageSize, start: \$start, searchText: \$query, filters: \$filters, ingredients: \$ingredients, recipeIds: \$recipeIds, priorityRecipeIds: \$priorityRecipeIds, sortBy: \$sortBy, includeAggregations: true) { recipe: result { id title time { cook } images { url width height rendition } author { brand { logo { height url width } name supplier { name } } origin { hostName type url } } nutriScore tags { key value } } filtersGroups: filters { name label filters { label name count group selected } } page: page { total hasNextPage } } }"

  data class Data(
    val recipeSearchV2: RecipeSearchV2,
  ) : Query.Data

  /**
   * Only filtersGroups may be null; the recipe list and page must always be present.
   */
  data class RecipeSearchV2(
    val recipe: List<Recipe>,
    val filtersGroups: List<FiltersGroup>?,
    val page: Page,
  )

  /**
   * A recipe may lack an author or a nutriScore, but it always has time, images and tags, though
   * those lists may be empty.
   */
  data class Recipe(
    val id: Int,
    val title: String,
    val time: Time,
    val images: List<Image>,
    val author: Author?,
    val nutriScore: RecipeNutriScore?,
    val tags: List<Tag>,
  )

  data class Time(
    val cook: Int,
  )

  /**
   * The URL and size of an image may be missing, while rendition is always set.
   */
  data class Image(
    val url: String?,
    val width: Int?,
    val height: Int?,
    val rendition: RenditionKey,
  )

  data class Author(
    val brand: Brand?,
    val origin: Origin?,
  )

  data class Brand(
    val logo: Logo?,
    val name: String?,
    val supplier: Supplier?,
  )

  data class Logo(
    val height: Int?,
    val url: String,
    val width: Int?,
  )

  data class Supplier(
    val name: String?,
  )

  data class Origin(
    val hostName: String?,
    val type: RecipeOriginType?,
    val url: String?,
  )

  data class Tag(
    val key: String,
    val value: String,
  )

  data class FiltersGroup(
    val name: String,
    val label: String,
    val filters: List<Filter>,
  )

  /**
   * Each filter carries its result count, its group name and whether it is currently selected.
   */
  data class Filter(
    val label: String?,
    val name: String,
    val count: Int,
    val group: String,
    val selected: Boolean,
  )

  /**
   * Holds the total result count and whether another page follows, which callers can use to choose
   * the next start value.
   */
  data class Page(
    val total: Int,
    val hasNextPage: Boolean,
  )
}
