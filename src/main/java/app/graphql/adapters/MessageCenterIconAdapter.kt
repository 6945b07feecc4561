package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.MessageCenterGetMessagesQuery

object MessageCenterIconAdapter : b_2<MessageCenterGetMessagesQuery.MessageCenterIcon> {

    /**
     * Order matters because 0 is height, 1 is url and 2 is width.
     */
    val RESPONSE_KEYS = listOf("height", "url", "width")

    override fun a(
        reader: f_2,
        customScalarAdapters: p_2
    ): MessageCenterGetMessagesQuery.MessageCenterIcon {
        var _height: Int? = null
        var _url: String? = null
        var _width: Int? = null

        while (true) {
            when (reader.y4(RESPONSE_KEYS)) {
                // Both integer fields use d_2.h, while url uses d_2.a, and that difference matches
                // the nullable height and width against the non-null url in the constructor.
                0 -> _height = d_2.h.a(reader, customScalarAdapters)
                1 -> _url = d_2.a.a(reader, customScalarAdapters)
                2 -> _width = d_2.h.a(reader, customScalarAdapters)
                else -> break
            }
        }

        return MessageCenterGetMessagesQuery.MessageCenterIcon(
            height = _height,
            url = _url!!,
            width = _width
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: p_2,
        value: MessageCenterGetMessagesQuery.MessageCenterIcon
    ) {
        writer.J1("height")
        d_2.h.b(writer, customScalarAdapters, value.height)

        writer.J1("url")
        d_2.a.b(writer, customScalarAdapters, value.url)

        writer.J1("width")
        d_2.h.b(writer, customScalarAdapters, value.width)
    }
}
