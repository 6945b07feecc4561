/*
 * Converts the result of CreateRecipeCollectionMutation, which carries only an integer id, to and
 * from JSON. fromJson reads id with the non-null IntAdapter and requires it to be present.
 */
package app.graphql.adapters

import app.graphql3.CreateRecipeCollectionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object IdAdapter5 : Adapter<CreateRecipeCollectionMutation.RecipeCollectionResult> {
  val RESPONSE_NAMES = listOf("id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CreateRecipeCollectionMutation.RecipeCollectionResult {
    var id: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // For input {"id": 42} this builds RecipeCollectionResult(42); for {} it throws
    // NullPointerException here.
    return CreateRecipeCollectionMutation.RecipeCollectionResult(id!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: CreateRecipeCollectionMutation.RecipeCollectionResult) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
  }
}
