package app.adapters

import G6.E_2
import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.RecipeShoppableIngredientName

object MeasureAdapter : b_2<RecipeShoppableIngredientName> {
    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): RecipeShoppableIngredientName {
        throw IllegalStateException("Input type used in output position")
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: RecipeShoppableIngredientName
    ) {
        writer.J1("singular")
        d_2.a.b(writer, customScalarAdapters, value.singularName)
        // Plural is omitted entirely unless present; an absent value writes no key, unlike an
        // explicit null.
        if (value.pluralName is E_2.c_2) {
            writer.J1("plural")
            // Wrapped so an explicit null inside the present value is still written.
            d_2.d(d_2.f).b(writer, customScalarAdapters, value.pluralName)
        }
    }
}
