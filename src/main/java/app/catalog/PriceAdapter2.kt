package app.catalog

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

object PriceAdapter2 : b_2 {
    val KEYS: List<String> = listOf("discount", "now", "was")

    override fun a(reader: f_2, customScalarAdapters: p_2): Any {
        var discount: SearchProductFragment.Discount2? = null
        var now: SearchProductFragment.Now? = null
        var was: SearchProductFragment.Was? = null
        while (true) {
            when (reader.y4(KEYS)) {
                0 -> discount = d_2.b(d_2.c(DiscountAdapter3, false))
                    .a(reader, customScalarAdapters) as SearchProductFragment.Discount2?
                1 -> now = d_2.b(d_2.c(AmountAdapter3, false))
                    .a(reader, customScalarAdapters) as SearchProductFragment.Now?
                2 -> was = d_2.b(d_2.c(AmountAdapter, false))
                    .a(reader, customScalarAdapters) as SearchProductFragment.Was?
                else -> return SearchProductFragment.PriceV2(discount, now, was)
            }
        }
    }

    /**
     * Always writes all three keys, including the null ones, in the same order as KEYS.
     */
    override fun b(writer: g_2, customScalarAdapters: p_2, value: Any?) {
        val price = value as SearchProductFragment.PriceV2
        writer.J1("discount")
        d_2.b(d_2.c(DiscountAdapter3, false)).b(writer, customScalarAdapters, price.discount)
        writer.J1("now")
        d_2.b(d_2.c(AmountAdapter3, false)).b(writer, customScalarAdapters, price.now)
        writer.J1("was")
        d_2.b(d_2.c(AmountAdapter, false)).b(writer, customScalarAdapters, price.was)
    }
}
