package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.SearchRecipeQuery

/** Reads and writes a brand with its optional logo, name and supplier. */
object SupplierAdapter2 : b_2<SearchRecipeQuery.Brand2> {
    /**
     * Index order must match the when branches in a.
     */
    val RESPONSE_NAMES = listOf("logo", "name", "supplier")

    override fun a(reader: f_2, customScalarAdapters: p_2): SearchRecipeQuery.Brand2 {
        var logo: SearchRecipeQuery.Logo2? = null
        var name: String? = null
        var supplier: SearchRecipeQuery.Supplier2? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                // logo and supplier are nullable objects; name is a nullable string.
                0 -> logo = d_2.b(d_2.c(ImageAdapter9, false)).a(reader, customScalarAdapters)
                1 -> name = d_2.f.a(reader, customScalarAdapters)
                2 -> supplier = d_2.b(d_2.c(NameAdapter5, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is optional, so missing keys simply stay null.
        return SearchRecipeQuery.Brand2(
            logo = logo,
            name = name,
            supplier = supplier
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: SearchRecipeQuery.Brand2) {
        writer.J1("logo")
        d_2.b(d_2.c(ImageAdapter9, false)).b(writer, customScalarAdapters, value.logo)
        writer.J1("name")
        d_2.f.b(writer, customScalarAdapters, value.name)
        writer.J1("supplier")
        d_2.b(d_2.c(NameAdapter5, false)).b(writer, customScalarAdapters, value.supplier)
    }

}
