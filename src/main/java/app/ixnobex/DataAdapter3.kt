package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

class DataAdapter3 : b_2<ZalbeBexMarketingHeader> {
    companion object {
        val RESPONSE_NAMES = listOf("data")
    }
    override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexMarketingHeader {
        var data: ZalbeBexMarketingHeader.Data? = null
        while(true) {
            when(reader.y4(RESPONSE_NAMES)) {
                0 -> data = d_2.b(d_2.c(ZalbeBexHeaderAdapter, false)).a(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZalbeBexMarketingHeader(data = data)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexMarketingHeader) {
        writer.J1("data")
        d_2.b(d_2.c(ZalbeBexHeaderAdapter, false)).b(writer, customScalarAdapters, value.data)
    }
}
