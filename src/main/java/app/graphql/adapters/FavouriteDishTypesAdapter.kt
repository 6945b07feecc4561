package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchMemberPreferencesQuery.RecipePreferences
import app.graphql3.FetchMemberPreferencesQuery.SelectableOption

/**
 * Reads and writes the RecipePreferences object with its single favouriteDishTypes field.
 */
object RecipePreferencesAdapter : b_2<RecipePreferences> {
    val RESPONSE_NAMES = listOf("favouriteDishTypes")

    override fun a(reader: f_2, customScalarAdapters: p_2): RecipePreferences {
        var favouriteDishTypes: List<SelectableOption>? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> favouriteDishTypes = d_2.a(d_2.c(SelectableOptionAdapter, false)).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // The list is required, so a response with no favouriteDishTypes key throws here instead
        // of building a partial object.
        return RecipePreferences(favouriteDishTypes = favouriteDishTypes!!)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipePreferences) {
        writer.J1("favouriteDishTypes")
        d_2.a(d_2.c(SelectableOptionAdapter, false)).b(writer, customScalarAdapters, value.favouriteDishTypes)

    }
}
