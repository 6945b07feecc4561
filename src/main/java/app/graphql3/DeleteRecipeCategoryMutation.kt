// Operation models written from the adapters that fill them.
package app.graphql3

import app.graphql.adapters.RecipeCollectionDeleteCategoryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Deletes the recipe collection category with the given id; the server answers with a Boolean
 * result.
 */
data class DeleteRecipeCategoryMutation(
  val id: Int,
) : Mutation<DeleteRecipeCategoryMutation.Data> {
  /**
   * Data has a single root field, declared non-null.
   */
  data class Data(
    val recipeCollectionDeleteCategoryV2: RecipeCollectionDeleteCategoryV2,
  ) : Mutation.Data

  /**
   * result is the Boolean the server returns; the document selects no other field.
   */
  data class RecipeCollectionDeleteCategoryV2(
    val result: Boolean
  )

  override fun id(): String = "e8002f10b34d796f8a12b583a3699b9e86cad05906286385a63e8d7f9f718260"

  override fun name(): String = "DeleteRecipeCategory"

  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * obj() is called without an argument here, so the wrapper's default buffering applies.
   */
  override fun adapter(): Adapter<Data> = RecipeCollectionDeleteCategoryAdapter.obj()

  /**
   * The backslash-escaped dollar signs stop Kotlin string templating, so the document keeps the
   * literal $id variable that serializeVariables fills.
   */
  override fun document(): String = "mutation DeleteRecipeCategory(\$id: Int!) { recipeCollectionDeleteCategoryV2(id: \$id) { result } }"

  /**
   * Writes the one declared variable under "id", matching $id in the document. For id = 42 this
   * writes "id": 42.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, id)
  }
}
