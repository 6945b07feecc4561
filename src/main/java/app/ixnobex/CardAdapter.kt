/*
 * Converts a card's JSON object to and from ZalbeBexRichContent.Data, handing the nested cardImage
 * object to ContentVariantsAdapter in both directions. fromJson fills local variables key by key,
 * so JSON key order does not matter, and then builds the data object. toJson writes the three
 * fields as name/value pairs without opening or closing the object itself.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object CardAdapter : com.apollographql.apollo3.api.Adapter<ZalbeBexRichContent.Data> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): ZalbeBexRichContent.Data {
        var title: String? = null
        var documentUUID: String? = null
        var cardImage: ZalbeBexRichContent.CardImage? = null

        while (true) {
            // selectName gives the key's index in RESPONSE_KEYS, and a repeated key overwrites the
            // earlier value; any other result ends the loop.
            when (reader.selectName(RESPONSE_KEYS)) {
                0 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> documentUUID = StringAdapter.fromJson(reader, customScalarAdapters) as String
                2 -> cardImage = ContentVariantsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return ZalbeBexRichContent.Data(
            title = title,
            documentUUID = documentUUID!!,
            cardImage = cardImage,
        )
    }

    val RESPONSE_KEYS = listOf(
        "title",
        "documentUUID",
        "cardImage",
    )

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ZalbeBexRichContent.Data,
    ) {
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("documentUUID")
        StringAdapter.toJson(writer, customScalarAdapters, value.documentUUID)
        writer.name("cardImage")
        ContentVariantsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.cardImage)
    }
}
