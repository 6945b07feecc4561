/*
 * Describes a GraphQL mutation that renames a recipe collection category by its id and returns
 * that category's id. serializeVariables writes name and then id, and CategoryAdapter, wrapped
 * with obj(false), reads the reply into Data. The nested Category and Result mirror the selection
 * set.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CategoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

 data class UpdateCategoryNameMutation(
  val name: String,
  val id: Int,
) : Mutation<UpdateCategoryNameMutation.Data> {
  /**
   * category is nullable, so callers must handle a reply where no category came back.
   */
  data class Data(
    val category: Category?,
  ): Mutation.Data


   data class Category(
    val result: Result,
  )


   data class Result(
    val id: Int,
  )

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  override fun adapter(): Adapter<Data> = CategoryAdapter.obj(false)

  /**
   * The alias category: makes the recipeCollectionUpdateCategoryV2 result appear under the key
   * category, which matches Data.category.
   */
  override fun document(): String = "mutation UpdateCategoryName(${"$"}name: String!, ${"$"}id: Int!) { category: recipeCollectionUpdateCategoryV2(id: ${"$"}id, name: ${"$"}name) { result { id } } }"

  /**
   * Each writer.name call is paired with one value from the matching adapter: String for name and
   * Int for id, the types the document declares.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, name)
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }

  companion object {
    private val OPERATION_ID: String =
        "9bf4dde1982d549dcd2ec1d17c449a3e1508a735aa7d328ec0c5401e39418b72"
  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = "UpdateCategoryName"
}
