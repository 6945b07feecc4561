/*
 * Decodes the payload of a mutation that creates a recipe collection category. The payload holds
 * one required result object, which is delegated unbuffered to IdAdapter5. toJson writes that
 * object back under the single name result.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.CreateRecipeCollectionMutation
import com.apollographql.apollo3.api.obj

object ResultAdapter5 : Adapter<CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2 {
    var _result: CreateRecipeCollectionMutation.RecipeCollectionResult? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) streams the result object's fields straight to IdAdapter5 without reading it
        // into memory first.
        0 -> _result = IdAdapter5.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If result never appeared, _result is null here and !! throws, so callers never get a payload
    // without a result.
    return CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2(
      result = _result!!,
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2,
  ) {
    writer.name("result")
    IdAdapter5.obj(false).toJson(writer, customScalarAdapters, value.result)
  }

  val RESPONSE_NAMES = listOf("result")
}
