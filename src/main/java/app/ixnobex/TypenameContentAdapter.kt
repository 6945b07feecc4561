/*
 * Builds a ZalbeBexMarketingHeader.SecondaryButton from one JSON object. It first reads
 * __typename, then rewinds so that ThemeAdapter2 can parse the same fields into zalbeBexButton.
 * toJson writes __typename and then lets ThemeAdapter2 add its fields to that same object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object TypenameContentAdapter : Adapter<ZalbeBexMarketingHeader.SecondaryButton> {
    val responseNames = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMarketingHeader.SecondaryButton {
        var typename: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads the same object again from its start
        reader.rewind()
        // rewind only works when the reader still holds the whole object, as a buffered reader
        // from obj(true) does.
        val zalbeBexButton = ThemeAdapter2.fromJson(reader, customScalarAdapters)
        return ZalbeBexMarketingHeader.SecondaryButton(
                __typename = typename!!,
                zalbeBexButton = zalbeBexButton
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMarketingHeader.SecondaryButton) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        // No field name is written first, so the button fields sit flat beside __typename.
        ThemeAdapter2.toJson(writer, customScalarAdapters, value.zalbeBexButton)
    }
}
