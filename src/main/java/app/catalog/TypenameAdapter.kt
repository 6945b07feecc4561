package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

object TypenameAdapter : b_2 {
    val KEYS: List<String> = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): Any {
        var typename: String? = null
        while (reader.y4(KEYS) == 0) {
            typename = d_2.a.a(reader, customScalarAdapters) as String?
        }
        // Rewind so the fragment adapter reads the same object again
        reader.M()
        val productImageRendition = ProductImageRenditionAdapter.parse(reader, customScalarAdapters)
        // Throws if the object had no __typename key.
        return SearchProductFragment.Medium(typename!!, productImageRendition)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Any?) {
        val medium = value as SearchProductFragment.Medium
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, medium.typename)
        // The rendition fields are written after __typename into the same object, with no key of
        // their own.
        ProductImageRenditionAdapter.write(writer, customScalarAdapters, medium.productImageRendition)
    }
}
