package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.RecipeSuggestionsForProductIdQuery

/** Reads and writes the optional brand and origin of an author. */
object BrandOriginAdapter4 : b_2<RecipeSuggestionsForProductIdQuery.Author> {
    val RESPONSE_NAMES = listOf("brand", "origin")

    override fun a(reader: f_2, customScalarAdapters: p_2): RecipeSuggestionsForProductIdQuery.Author {
        var brand: RecipeSuggestionsForProductIdQuery.Brand2? = null
        var origin: RecipeSuggestionsForProductIdQuery.Origin? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // Both branches wrap the object adapter in d_2.b, so either field may be null.
                0 -> brand = d_2.b(d_2.c(LogoNameSupplierAdapter, false)).a(reader, customScalarAdapters)
                1 -> origin = d_2.b(d_2.c(LinkAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // No required fields, so an empty object reads back as an Author with brand and origin
        // both null.
        return RecipeSuggestionsForProductIdQuery.Author(
            brand = brand,
            origin = origin
        )
    }

    /**
     * Writes both keys even when null, matching what a reads.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: RecipeSuggestionsForProductIdQuery.Author) {
        writer.J1("brand")
        d_2.b(d_2.c(LogoNameSupplierAdapter, false)).b(writer, customScalarAdapters, value.brand)
        writer.J1("origin")
        d_2.b(d_2.c(LinkAdapter, false)).b(writer, customScalarAdapters, value.origin)
    }

}
