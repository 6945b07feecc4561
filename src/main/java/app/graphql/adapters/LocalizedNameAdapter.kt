package app.graphql.adapters

import app.graphql3.RecipeStepByStepQuery

/**
 * A quantity unit always has a singular name; the plural one may be null.
 */
object LocalizedNameAdapter : G6.b_2<RecipeStepByStepQuery.QuantityUnit> {
    val RESPONSE_NAMES = listOf("plural", "singular")

    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): RecipeStepByStepQuery.QuantityUnit {
        var plural: String? = null
        var singular: String? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // plural uses the nullable string adapter, singular the non-null one.
                0 -> plural = G6.d_2.f.a(reader, customScalarAdapters)
                1 -> singular = G6.d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Missing singular throws; missing plural is kept as null.
        return RecipeStepByStepQuery.QuantityUnit(plural, singular!!)
    }

    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: RecipeStepByStepQuery.QuantityUnit) {
        writer.J1("plural")
        G6.d_2.f.b(writer, customScalarAdapters, value.plural)
        writer.J1("singular")
        G6.d_2.a.b(writer, customScalarAdapters, value.singular)
    }
}
