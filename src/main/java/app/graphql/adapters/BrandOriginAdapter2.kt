package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.ScrapedRecipeQuery

/**
 * Adapter for Author. Brand and origin are each optional and are handed to separate nested
 * adapters.
 */
object BrandOriginAdapter2 : b_2<ScrapedRecipeQuery.Author> {
    val fieldNames = listOf("brand", "origin")

    override fun a(reader: f_2, customScalarAdapters: p_2): ScrapedRecipeQuery.Author {
        var brand: ScrapedRecipeQuery.Brand2? = null
        var origin: ScrapedRecipeQuery.Origin? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                // Position 0 is "brand" and goes to ScrapedRecipeSourceAdapter. Swapping the list
                // entries without swapping these adapters would parse each object with the wrong
                // shape.
                0 -> brand = d_2.b(d_2.c(ScrapedRecipeSourceAdapter, false))
                    .a(reader, customScalarAdapters)
                1 -> origin = d_2.b(d_2.c(MediaSourceAdapter, false))
                    .a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Either part may be null, so an Author can carry neither brand nor origin.
        return ScrapedRecipeQuery.Author(
            brand = brand,
            origin = origin,
        )
    }

    /**
     * The writer uses the same adapter pairing as the reader so that output matches what `a`
     * expects.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: ScrapedRecipeQuery.Author) {
        writer.J1("brand")
        d_2.b(d_2.c(ScrapedRecipeSourceAdapter, false))
            .b(writer, customScalarAdapters, value.brand)
        writer.J1("origin")
        d_2.b(d_2.c(MediaSourceAdapter, false))
            .b(writer, customScalarAdapters, value.origin)
    }
}
