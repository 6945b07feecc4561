package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeStepByStepQuery

/**
 * Adapter for KitchenAppliance. name is required, while quantity and scalable are optional.
 */
object IngredientAdapter2 : b_2<RecipeStepByStepQuery.KitchenAppliance> {
    val fieldNames = listOf("name", "quantity", "scalable")

    override fun a(reader: f_2, customScalarAdapters: p_2): RecipeStepByStepQuery.KitchenAppliance {
        var name: String? = null
        var quantity: Int? = null
        var scalable: Boolean? = null

        // The loop ends on any result other than 0, 1 or 2, so the branch numbers must follow the
        // positions in fieldNames.
        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> name = d_2.a.a(reader, customScalarAdapters)
                1 -> quantity = d_2.h.a(reader, customScalarAdapters)
                2 -> scalable = d_2.i.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing name throws NullPointerException through `!!`. A missing quantity or scalable
        // stays null, so callers must not assume a default count or flag.
        return RecipeStepByStepQuery.KitchenAppliance(
            name = name!!,
            quantity = quantity,
            scalable = scalable,
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeStepByStepQuery.KitchenAppliance) {
        writer.J1("name")
        d_2.a.b(writer, customScalarAdapters, value.name)
        writer.J1("quantity")
        d_2.h.b(writer, customScalarAdapters, value.quantity)
        writer.J1("scalable")
        d_2.i.b(writer, customScalarAdapters, value.scalable)
    }
}
