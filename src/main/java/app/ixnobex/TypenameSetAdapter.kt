package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * The "__typename" key is read first, then the same object is read again as a button fragment.
 */
object TypenameSetAdapter : b_2<ZalbeBexButtonSet.PrimaryButton> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun a(reader: f_2, customScalarAdapters: p_2): ZalbeBexButtonSet.PrimaryButton {
        var typename: String? = null

        while (true) {
            // Only "__typename" is matched; other keys are left for the fragment pass after the
            // rewind.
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
        return ZalbeBexButtonSet.PrimaryButton(
            typename = typename!!,
            
            zalbeBexButton = zalbeBexButton
        )
    }

    override fun b(writer: g_2, customScalarAdapters: p_2, value: ZalbeBexButtonSet.PrimaryButton) {
        writer.J1("__typename")
        d_2.a.b(writer, customScalarAdapters, value.typename)
        with(ThemeAdapter2) {
          toJson(writer, customScalarAdapters, value.zalbeBexButton)
        }
    }
}
