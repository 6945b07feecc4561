/*
 * Writes a RecipeShoppableSelection input as an object with a nested ingredient object, a nested
 * product object and an action enum string, in that order.
 */
package app.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.RecipeShoppableSelection
import app.model4.RecipeShoppableSelectionAction

object IngredientActionAdapter : Adapter<RecipeShoppableSelection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecipeShoppableSelection {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecipeShoppableSelection) {
        writer.name("ingredient")
        // obj(false) wraps IngredientAdapter so that it opens and closes its own nested JSON
        // object around whatever members that adapter writes.
        IngredientAdapter.obj(false).toJson(writer, customScalarAdapters, value.ingredient)
        writer.name("product")
        // OfferInputAdapter writes the product's id, its optional quantity and its proposer inside
        // this nested object.
        OfferInputAdapter.obj(false).toJson(writer, customScalarAdapters, value.product)
        writer.name("action")
        val action: RecipeShoppableSelectionAction = value.action
        // The action enum is written directly as its rawValue string rather than through a
        // separate enum adapter.
        writer.value(action.rawValue)
    }
}
