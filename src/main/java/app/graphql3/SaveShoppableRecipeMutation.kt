/*
 * Sends one GraphQL mutation that saves a shoppable recipe selection and models its reply. The
 * caller supplies RecipeShoppableSaveSelectionParams, which serializeVariables writes under the
 * variable name declared in document(). The adapter parses the reply into Data, whose optional
 * payload holds an optional error message and a boolean result. Two mutations are equal exactly
 * when their params are equal, and their hashes follow the params.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.adapters.RecipeInputAdapter2
import app.graphql.adapters.RecipeSaveSelectionAdapter
import app.model4.RecipeShoppableSaveSelectionParams
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SaveShoppableRecipeMutation(
    val saveSelectionParams: RecipeShoppableSaveSelectionParams,
) : Mutation<SaveShoppableRecipeMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Mutation").build()).build()

  /**
   * Reply parsing goes through RecipeSaveSelectionAdapter wrapped by obj(false), which must yield
   * this file's Data.
   */
  override fun adapter(): Adapter<Data> = RecipeSaveSelectionAdapter.obj(false)

  /**
   * Each ${'$'} emits a literal dollar sign so Kotlin does not read $saveSelectionParams as a
   * string template. The variable is marked non-null with ! here, matching the non-null
   * constructor parameter.
   */
  override fun document(): String =
      "mutation saveShoppableRecipe(${'$'}saveSelectionParams: RecipeShoppableSaveSelectionParams!) { recipeShoppableSaveSelectionV2(productSelection: ${'$'}saveSelectionParams) { errorMessage result } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name written here must match the variable declared in document(), and it must be written
    // before its value, which the next line supplies.
    writer.name("saveSelectionParams")
    // RecipeInputAdapter2 writes the params as a JSON object, using the same customScalarAdapters
    // passed in.
    RecipeInputAdapter2.obj(false).toJson(writer, customScalarAdapters, saveSelectionParams)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SaveShoppableRecipeMutation) return false
    if (saveSelectionParams != other.saveSelectionParams) return false

    return true
  }

  override fun hashCode(): Int {
    return saveSelectionParams.hashCode()
  }

  override fun id(): String = "04ee4d259c1eed752a1ebacab53d946d2f4232da80024bf73852ff166fafac3e"

  override fun name(): String = "saveShoppableRecipe"

  /**
   * Includes the full params text, taken from their own toString.
   */
  override fun toString(): String = buildString {
    append("SaveShoppableRecipeMutation")
    append("(")
    append("saveSelectionParams=$saveSelectionParams")
    append(")")
  }

  class Data(
    val recipeShoppableSaveSelectionV2: RecipeShoppableSaveSelectionV2?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (recipeShoppableSaveSelectionV2 != other.recipeShoppableSaveSelectionV2) return false

      return true
    }

    override fun hashCode(): Int {
      // A null payload hashes to 0.
      var result = recipeShoppableSaveSelectionV2.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("Data")
      append("(")
      append("recipeShoppableSaveSelectionV2=$recipeShoppableSaveSelectionV2")
      append(")")
    }
  }

  class RecipeShoppableSaveSelectionV2(
    val errorMessage: String?,
    val result: Boolean,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is RecipeShoppableSaveSelectionV2) return false
      if (errorMessage != other.errorMessage) return false
      if (result != other.result) return false

      return true
    }

    override fun hashCode(): Int {
      // The local var result shadows the property, so the property is read as this.result below.
      // With errorMessage null and result true, this gives 31 * 0 + 1231 = 1231.
      var result = errorMessage.hashCode()
      result = 31 * result + this.result.hashCode()

      return result
    }

    override fun toString(): String = buildString {
      append("RecipeShoppableSaveSelectionV2")
      append("(")
      append("errorMessage=$errorMessage")
      append(", result=$result")
      append(")")
    }
  }
}
