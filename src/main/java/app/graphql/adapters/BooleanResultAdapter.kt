package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql3.RemoveRecipeFromAllCategoriesMutation

/**
 * Reads and writes the single "result" flag of the recipe collection returned by the
 * remove-from-all-categories mutation.
 */
object BooleanResultAdapter : Adapter<RemoveRecipeFromAllCategoriesMutation.RemoveRecipeFromAllCategoriesRecipeCollection> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RemoveRecipeFromAllCategoriesMutation.RemoveRecipeFromAllCategoriesRecipeCollection {
        var _result_Boolean: kotlin.Boolean? = null

        // Reads fields until selectName reports a name outside RESPONSE_KEYS; the index it returns
        // is the key's position in that list.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> _result_Boolean = Adapters.BOOLEAN.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without "result" leaves the local null, and the !! then throws instead of
        // building an object.
        return RemoveRecipeFromAllCategoriesMutation.RemoveRecipeFromAllCategoriesRecipeCollection(
            result = _result_Boolean!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveRecipeFromAllCategoriesMutation.RemoveRecipeFromAllCategoriesRecipeCollection) {
        writer.name("result")
        Adapters.BOOLEAN.toJson(writer, customScalarAdapters, value.result)
    }

    val RESPONSE_KEYS = listOf("result")
}
