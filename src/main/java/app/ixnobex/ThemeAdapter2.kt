package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

object ThemeAdapter2 : b_2<ZalbeBexButton> {
    /**
     * Positions in this list are the indexes matched in the when branches below, so order must
     * stay in step.
     */
    val fieldNames = listOf("color", "isExternalMobileLink", "mobileLink", "title", "theme")

    /**
     * Reads fields in any order until the reader returns an index outside fieldNames, which ends
     * the object.
     */
    override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexButton {
        var color: String? = null
        var isExternalMobileLink: Boolean? = null
        var mobileLink: String? = null
        var title: String? = null
        var theme: String? = null

        while (true) {
            when (reader.y4(fieldNames)) {
                0 -> color = d_2.a.a(reader, customScalarAdapters)
                1 -> isExternalMobileLink = d_2.d.a(reader, customScalarAdapters)
                2 -> mobileLink = d_2.f.a(reader, customScalarAdapters)
                3 -> title = d_2.a.a(reader, customScalarAdapters)
                4 -> theme = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // Missing color, isExternalMobileLink, title or theme throws a NullPointerException here;
        // mobileLink alone may be absent.
        return ZalbeBexButton(
            color = color!!,
            isExternalMobileLink = isExternalMobileLink!!,
            mobileLink = mobileLink,
            title = title!!,
            theme = theme!!
        )
    }

    /**
     * Writes all five fields in fieldNames order, including mobileLink when it is null.
     */
    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: ZalbeBexButton
    ) {
        writer.J1("color")
        d_2.a.b(writer, customScalarAdapters, value.color)
        writer.J1("isExternalMobileLink")
        d_2.d.b(writer, customScalarAdapters, value.isExternalMobileLink)
        writer.J1("mobileLink")
        d_2.f.b(writer, customScalarAdapters, value.mobileLink)
        writer.J1("title")
        d_2.a.b(writer, customScalarAdapters, value.title)
        writer.J1("theme")
        d_2.a.b(writer, customScalarAdapters, value.theme)
    }
}
