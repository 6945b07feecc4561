package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.adapters.DeviceTypeAdapter
import app.model4.ContentImageVariantType

object ImageAdapter5 : b_2<Image.Variant> {
    val RESPONSE_NAMES = listOf("height", "url", "variant", "width")
    override fun a(reader: f_2, customScalarAdapters: p_2): Image.Variant {
        var height: Int? = null
        var url: String? = null
        var variant: ContentImageVariantType? = null
        var width: Int? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> height = d_2.h.a(reader, customScalarAdapters)
                1 -> url = d_2.a.a(reader, customScalarAdapters)
                2 -> variant = d_2.b(DeviceTypeAdapter).a(reader, customScalarAdapters)
                3 -> width = d_2.h.a(reader, customScalarAdapters)
                else -> break
            }
        }
        return Image.Variant(height, width, url!!, variant)
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: Image.Variant) {
        writer.J1("height")
        d_2.h.b(writer, customScalarAdapters, value.height)
        writer.J1("url")
        d_2.a.b(writer, customScalarAdapters, value.url)
        writer.J1("variant")
        d_2.b(DeviceTypeAdapter).b(writer, customScalarAdapters, value.variant)
        writer.J1("width")
        d_2.h.b(writer, customScalarAdapters, value.width)
    }
}
