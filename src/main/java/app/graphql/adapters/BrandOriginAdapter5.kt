package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecentlyShoppedRecipesQuery

object BrandOriginAdapter5 : b_2<RecentlyShoppedRecipesQuery.Author> {

    /**
     * 0 is brand and 1 is origin.
     */
    val RESPONSE_KEYS = listOf("brand", "origin")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): RecentlyShoppedRecipesQuery.Author {
        var _brand: RecentlyShoppedRecipesQuery.Brand2? = null
        var _origin: RecentlyShoppedRecipesQuery.Origin? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                // Each nested object is wrapped in d_2.b, so either one may be missing or null,
                // and the Author is built from whatever was read without any check.
                0 -> _brand = d_2.b(d_2.c(SupplierAdapter3, false)).a(reader, customScalarAdapters)
                1 -> _origin = d_2.b(d_2.c(HostAdapter2, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return RecentlyShoppedRecipesQuery.Author(
            brand = _brand,
            origin = _origin
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: RecentlyShoppedRecipesQuery.Author
    ) {
        writer.J1("brand")
        // Writes reuse the same wrapper chain as reads so that a null brand or origin goes through
        // the same path in both directions.
        d_2.b(d_2.c(SupplierAdapter3, false)).b(writer, customScalarAdapters, value.brand)

        writer.J1("origin")
        d_2.b(d_2.c(HostAdapter2, false)).b(writer, customScalarAdapters, value.origin)
    }
}
