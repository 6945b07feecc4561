package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Reads "__typename", then rereads the same object as the secondary button fragment.
 */
object TypenameWithSetAdapter : b_2<ZalbeBexButtonSet.SecondaryButton> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexButtonSet.SecondaryButton {
        var typename: String? = null

        while (true) {
            // Only "__typename" matches; the button fields are left for the second pass.
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> typename = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        // go back to the start of the object so the fragment reads the same fields
        reader.M()
        // This depends on the rewind above so the button fields are still readable.
        val zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)

        // A missing "__typename" throws here.
        return ZalbeBexButtonSet.SecondaryButton(
            typename = typename!!,
            
            zalbeBexButton = zalbeBexButton
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexButtonSet.SecondaryButton) {
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        with(ThemeAdapter2) {
            toJson(writer, customScalarAdapters, value.zalbeBexButton)
        }
    }
}
