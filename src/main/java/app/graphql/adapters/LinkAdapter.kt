package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeSuggestionsForProductIdQuery.Origin
import app.model4.RecipeOriginType
import app.adapters.LocaleAdapter

object OriginAdapter : b_2<Origin> {
    val RESPONSE_NAMES = listOf("hostName", "type", "url")

    override fun a(reader: f_2, customScalarAdapters: p_2): Origin {
        var hostName: String? = null
        var type: RecipeOriginType? = null
        var url: String? = null

        loop@ while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> hostName = d_2.f.a(reader, customScalarAdapters)
                // The origin type is decoded through LocaleAdapter wrapped as nullable, not
                // through an enum rawValue lookup.
                1 -> type = d_2.b(LocaleAdapter).a(reader, customScalarAdapters)
                2 -> url = d_2.f.a(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // All three fields are optional, so an empty object yields an Origin with every field
        // null.
        return Origin(hostName = hostName, type = type, url = url)

    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Origin) {
        writer.J1("hostName")
        d_2.f.b(writer, customScalarAdapters, value.hostName)
        writer.J1("type")
        d_2.b(LocaleAdapter).b(writer, customScalarAdapters, value.type)
        writer.J1("url")
        d_2.f.b(writer, customScalarAdapters, value.url)
    }
}
