package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.LoyaltyProgramQuery

/**
 * Adapter for About, holding one optional body text.
 */
object BodyAdapter : b_2<LoyaltyProgramQuery.About> {
    val fieldNames = listOf("body")

    override fun a(reader: f_2, customScalarAdapters: p_2): LoyaltyProgramQuery.About {
        var body: String? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> body = d_2.f.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // body stays null when the field is absent. No `!!` is applied, so an About without text
        // still builds.
        return LoyaltyProgramQuery.About(body = body)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: LoyaltyProgramQuery.About) {
        writer.J1("body")
        d_2.f.b(writer, customScalarAdapters, value.body)
    }
}
