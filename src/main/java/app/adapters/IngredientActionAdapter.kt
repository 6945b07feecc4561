package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeShoppableSelection
import app.model4.RecipeShoppableSelectionAction
import builder.AdapterErrors

/**
 * Writes ingredient, product and action in that order. Ingredient and product go through nested
 * object adapters.
 */
object IngredientActionAdapter : b_2<RecipeShoppableSelection> {
    override fun a(reader: f_2, customScalarAdapters: p_2): RecipeShoppableSelection {
        throw AdapterErrors.newError(reader, "reader", customScalarAdapters, "customScalarAdapters", "Input type used in output position")
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeShoppableSelection) {
        writer.J1("ingredient")
        // The false flag is passed on every nested adapter here, so both nested values are written
        // the same way.
        d_2.c(IngredientAdapter, false).b(writer, customScalarAdapters, value.ingredient)
        writer.J1("product")
        d_2.c(OfferInputAdapter, false).b(writer, customScalarAdapters, value.product)
        writer.J1("action")
        val action: RecipeShoppableSelectionAction = value.action
        // Action is written as its raw string.
        writer.S2(action.rawValue)
    }
}
