package app.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeShoppableSaveSelectionParams

/**
 * Write-only input for saving a shoppable selection; all three fields are always sent.
 */
object RecipeInputAdapter2: b_2<RecipeShoppableSaveSelectionParams> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): RecipeShoppableSaveSelectionParams {
        throw IllegalStateException("Input type used in output position")

    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: RecipeShoppableSaveSelectionParams
    ) {
        writer.J1("recipeId")
        d_2.b.b(writer, customScalarAdapters, value.recipeId)
        writer.J1("servingNumber")
        d_2.b.b(writer, customScalarAdapters, value.servingNumber)

        writer.J1("selections")
        // Each selection is written as a nested object through its own adapter, inside a list.
        d_2.a(d_2.c(IngredientActionAdapter, false)).b(writer, customScalarAdapters, value.selections)
    }
}
