package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

object IdAdapter : b_2 {
    val KEYS: List<String> = listOf("id")

    override fun a(reader: f_2, customScalarAdapters: p_2): Any {
        var id: Int? = null
        while (reader.y4(KEYS) == 0) {
            id = d_2.b.a(reader, customScalarAdapters) as Int?
        }
        // Throws if the "id" key is missing; a later "id" key replaces an earlier one.
        return SearchProductFragment.Product2(id!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Any?) {
        val product2 = value as SearchProductFragment.Product2
        writer.J1("id")
        d_2.b.b(writer, customScalarAdapters, product2.id)
    }
}
