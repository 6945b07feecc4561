package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.CreateRecipeCollectionMutation

/**
 * Wraps the result of the create-collection mutation; the result is required.
 */
object ResultAdapter5 : Adapter<CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2> {
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters,
  ): CreateRecipeCollectionMutation.RecipeCollectionCreateCategoryV2 {
    var _result: CreateRecipeCollectionMutation.RecipeCollectionResult? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // IdAdapter5 reads the nested result object.
        0 -> _result = Adapters.obj(IdAdapter5, nullable = false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! throws NullPointerException when the mutation response has no result key.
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
    Adapters.obj(IdAdapter5, nullable = false).toJson(writer, customScalarAdapters, value.result)
  }

  /**
   * The single entry maps to case 0; other names end the loop.
   */
  val RESPONSE_NAMES = listOf("result")
}
