package app.catalog

import G6.b_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ProductAvailabilityStatus

object StatusAdapter2 : b_2 {
    val KEYS: List<String> = listOf("status")

    override fun a(reader: f_2, customScalarAdapters: p_2): Any {
        var status: ProductAvailabilityStatus? = null
        // Each repeated "status" key restarts the lookup, so the last value read wins.
        while (reader.y4(KEYS) == 0) {
            val s = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
            val values = ProductAvailabilityStatus.values()
            status = null
            for (v in values) {
                if (v.value == s) {
                    status = v
                    break
                }
            }
            // Raw values without a matching constant fall back to UNKNOWN__
            if (status == null) {
                // An unrecognised status maps to UNKNOWN__ instead of failing, so new server
                // values do not break parsing.
                status = ProductAvailabilityStatus.UNKNOWN__
            }
        }
        // Throws only when the "status" key is absent altogether.
        return SearchProductFragment.Online(status!!)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Any?) {
        val online = value as SearchProductFragment.Online
        writer.J1("status")
        // Writes the raw value string, so UNKNOWN__ round-trips as its own value, not the original
        // unrecognised text.
        writer.S2(online.status.value)
    }
}
