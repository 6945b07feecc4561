package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.DeleteRecipeCategoryMutation

/**
 * Reads the Boolean "result" of the category delete mutation.
 */
object ResultAdapter2 : Adapter<DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2> {
    private val RESPONSE_NAMES: List<String> = listOf("result")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2 {
        var result: Boolean? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Uses booleanAdapter with no nullable wrapper, so a JSON null here is not
                // accepted.
                0 -> result = Adapters.booleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        

        // The flag is required: if "result" is missing, the !! throws rather than treating it as
        // false.
        return DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2(
            result = result!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRecipeCategoryMutation.RecipeCollectionDeleteCategoryV2) {
        writer.name("result")
        Adapters.booleanAdapter.toJson(writer, customScalarAdapters, value.result)
    }
}
