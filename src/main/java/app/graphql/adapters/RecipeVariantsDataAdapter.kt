/*
 * Decodes RecipeVariantsQuery's data, a required list of variants, and encodes it back through
 * RecipeAdapter2 as a list of objects.
 */
package app.graphql.adapters

import app.graphql3.RecipeVariantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Adapter for the data of [RecipeVariantsQuery]: the list of variants, each read by [RecipeAdapter2].
 */
object RecipeVariantsDataAdapter : Adapter<RecipeVariantsQuery.Data> {
    val fieldNames = listOf("recipeVariants")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeVariantsQuery.Data {
        var recipeVariants: List<RecipeVariantsQuery.RecipeVariant>? = null
        // The loop keeps reading while selectName returns 0, the index of recipeVariants, and
        // stops on any other result. A repeated key would replace the earlier list.
        while (reader.selectName(fieldNames) == 0) {
            recipeVariants = RecipeAdapter2.obj().list().fromJson(reader, customScalarAdapters)
        }
        // !! throws NullPointerException if recipeVariants never appeared. An empty array is
        // accepted and gives an empty list.
        return RecipeVariantsQuery.Data(recipeVariants = recipeVariants!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeVariantsQuery.Data) {
        writer.name("recipeVariants")
        // This uses the same RecipeAdapter2.obj().list() chain as fromJson.
        RecipeAdapter2.obj().list().toJson(writer, customScalarAdapters, value.recipeVariants)
    }
}
