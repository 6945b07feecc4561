/*
 * Turns the icon of MessageCenterGetMessagesQuery into a MessageCenterGetMessagesQuery.Icon and
 * back, and only url is required. fromJson reads height, url and width in whatever order they
 * appear inside the current object and stops at the first name outside RESPONSE_KEYS. toJson
 * writes them back in the order height, url, width and does not open or close the object itself.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterGetMessagesQuery

object MessageCenterIconAdapter : Adapter<MessageCenterGetMessagesQuery.Icon> {

    val RESPONSE_KEYS = listOf("height", "url", "width")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): MessageCenterGetMessagesQuery.Icon {
        var _height: Int? = null
        var _url: String? = null
        var _width: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_KEYS)) {
                // Both integer fields use NullableIntAdapter, while url uses StringAdapter, and that difference matches
                // the nullable height and width against the non-null url in the constructor.
                0 -> _height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> _url = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing url makes the !! throw, while a missing height or width simply stays null.
        return MessageCenterGetMessagesQuery.Icon(
            height = _height,
            url = _url!!,
            width = _width
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageCenterGetMessagesQuery.Icon
    ) {
        // Null dimensions are written as JSON null rather than left out, so all three keys appear
        // in the output.
        writer.name("height")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

        writer.name("url")
        StringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("width")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)
    }
}
