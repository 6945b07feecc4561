/*
 * Converts the data of the recently shopped recipes query, whose single field is a list of
 * recipes. Each element is decoded and encoded by LastShoppedRecipeAdapter as an object.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery.Recipe as LastShoppedRecipe
import app.graphql3.RecentlyShoppedRecipesQuery.Data as RecentlyShoppedRecipesData

object RecipesAdapter : Adapter<RecentlyShoppedRecipesData> {
    val RESPONSE_NAMES = listOf("recipes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecentlyShoppedRecipesData {
        var recipes: List<LastShoppedRecipe?>? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The order obj, then nullable, then list makes the list itself required but its
                // elements nullable. An array such as [object, null] gives a two-entry list whose
                // second entry is null, while a null array is not covered by nullable().
                0 -> recipes = LastShoppedRecipeAdapter.obj(false).nullable().list().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // A response without the recipes field throws here.
        return RecentlyShoppedRecipesData(recipes = recipes!!)

    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecentlyShoppedRecipesData) {
        writer.name("recipes")
        LastShoppedRecipeAdapter.obj(false).nullable().list().toJson(writer, customScalarAdapters, value.recipes)

    }
}
