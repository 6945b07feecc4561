package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeShoppableSelectionIngredient

object IngredientAdapter: b_2<RecipeShoppableSelectionIngredient> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): RecipeShoppableSelectionIngredient {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: RecipeShoppableSelectionIngredient
    ) {
        // Optional fields write their key only when present; absent fields are skipped, which
        // differs from sending null.
        when (value.id) {
            is E_2.c_2 -> {
                writer.J1("id")
                // Present-value wrapper; a present null is still written.
                d_2.d(d_2.h).b(writer, customScalarAdapters, value.id)
            }

            else -> {}
        }

        when (value.quantity) {
            is E_2.c_2 -> {
                writer.J1("quantity")
                d_2.d(d_2.g).b(writer, customScalarAdapters, value.quantity)
            }

            else -> {}
        }


        writer.J1("name")
        // Name is required and always written as a nested object through the measure adapter.
        d_2.c(MeasureAdapter, false).b(writer, customScalarAdapters, value.name)

        when (value.quantityUnit) {
            is E_2.c_2 -> {
                writer.J1("quantityUnit")
                // Reuses the measure adapter for the unit, wrapped for nullability and presence.
                d_2.d(d_2.b(d_2.c(MeasureAdapter, false))).b(
                    writer,
                    customScalarAdapters,
                    value.quantityUnit
                )
            }

            else -> {}
        }
    }
}
