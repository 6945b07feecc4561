package app.ixnobex

import G6.b_2
import G6.d_2
import G6.e_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.model4.ContentZalbeBexComponentType

object TypeDataAdapter : b_2<ZalbeBexFenvoTia> {
    /**
     * Index 0 is type and 1 is data, matching the when branches below.
     */
    val keys = listOf("type", "data")

    override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexFenvoTia {
        var type: ContentZalbeBexComponentType? = null
        var data: ZalbeBexFenvoTia.Data? = null

        while (true) {
            when (reader.y4(keys)) {
                0 -> {
                    // An unrecognised type string maps to UNKNOWN__ rather than failing, so new
                    // server values still parse.
                    val rawValue = e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
                    type = ContentZalbeBexComponentType.values().firstOrNull { it.rawValue == rawValue }
                        ?: ContentZalbeBexComponentType.UNKNOWN__
                }

                1 -> data = d_2.b(d_2.c(ZalbeBexDataAdapter3, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        // type is required and throws if the field never appeared; data may stay null.
        return ZalbeBexFenvoTia(type!!, data)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexFenvoTia) {
        writer.J1("type")
        writer.S2(value.type.rawValue)

        writer.J1("data")
        // Uses the same nullable wrapper as reading so data round-trips, null included.
        d_2
            .b(d_2.c(ZalbeBexDataAdapter3, false))
            .b(writer, customScalarAdapters, value.data)
    }
}
