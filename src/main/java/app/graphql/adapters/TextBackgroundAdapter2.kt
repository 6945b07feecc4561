package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchPersonalizedAdvertisementQuery

object TextBackgroundAdapter2 : b_2<FetchPersonalizedAdvertisementQuery.Colors> {

    /**
     * Positions map to the branches in a(), with 0 being text and 1 being background.
     */
    val RESPONSE_KEYS = listOf("text", "background")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): FetchPersonalizedAdvertisementQuery.Colors {
        var _text: String? = null
        var _background: String? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                0 -> _text = d_2.a.a(reader, customScalarAdapters)
                1 -> _background = d_2.a.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return FetchPersonalizedAdvertisementQuery.Colors(
            text = _text!!,
            background = _background!!
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: FetchPersonalizedAdvertisementQuery.Colors
    ) {
        writer.J1("text")
        d_2.a.b(writer, customScalarAdapters, value.text)

        writer.J1("background")
        d_2.a.b(writer, customScalarAdapters, value.background)
    }
}
