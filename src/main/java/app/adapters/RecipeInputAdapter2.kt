/*
 * Serialises the parameters for saving a shoppable recipe selection: the recipe id and serving
 * count as required integers, then the selections as a JSON array. Reading throws.
 */
package app.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeShoppableSaveSelectionParams

object RecipeInputAdapter2: Adapter<RecipeShoppableSaveSelectionParams> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): RecipeShoppableSaveSelectionParams {
        throw IllegalStateException("Input type used in output position")

    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeShoppableSaveSelectionParams
    ) {
        writer.name("recipeId")
        // Both integers are required and always written, with no Optional check.
        IntAdapter.toJson(writer, customScalarAdapters, value.recipeId)
        writer.name("servingNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.servingNumber)

        writer.name("selections")
        // list() writes an array and runs IngredientActionAdapter on each element in order; an
        // empty list produces an empty array.
        IngredientActionAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.selections)
    }
}
