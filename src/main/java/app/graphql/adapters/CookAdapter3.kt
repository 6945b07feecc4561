package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.MemberRecipeQuery

/** Reads and writes the cook time of a recipe. */
object CookAdapter3 : b_2<MemberRecipeQuery.Time2> {
    val RESPONSE_NAMES = listOf("cook")

    override fun a(reader: f_2, customScalarAdapters: p_2): MemberRecipeQuery.Time2 {
        var cook: Int? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Cook time is read as a non-null integer.
                0 -> cook = d_2.b.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing cook key throws NullPointerException here; no default such as zero is applied.
        return MemberRecipeQuery.Time2(
            cook = cook!!
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: MemberRecipeQuery.Time2) {
        writer.J1("cook")
        d_2.b.b(writer, customScalarAdapters, value.cook)
    }

}
