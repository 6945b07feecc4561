/*
 * Converts the message-center Content object between JSON and MessageCenterContent in both
 * directions. fromJson accepts the fields in any order by matching each name against
 * RESPONSE_NAMES, and builds the value once no listed name is next. toJson writes the same four
 * keys back in a fixed order. Icons go to MessageCenterIconAdapter as a list of unbuffered
 * objects.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.MessageCenterGetMessagesQuery.Content as MessageCenterContent
import app.graphql3.MessageCenterGetMessagesQuery.Icon as MessageCenterIcon
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object CategoryDeeplinkAdapter : Adapter<MessageCenterContent> {
    /**
     * Order matters here. selectName returns a position in this list, so index 2 means "icons" in
     * the when below. Reordering the list without renumbering the branches would store values in
     * the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "category",
        "deeplink",
        "icons",
        "title",
    )

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): MessageCenterContent {
        var category: String? = null
        var deeplink: String? = null
        var title: String? = null
        var icons: List<MessageCenterIcon>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> deeplink = StringAdapter.fromJson(reader, customScalarAdapters)
                // Each array element is read as its own JSON object by MessageCenterIconAdapter.
                2 -> icons =
                    MessageCenterIconAdapter.obj(false).list().fromJson(reader,
                        customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required. If any key never appeared, its !! throws
        // NullPointerException instead of building a partial value.
        return MessageCenterContent(
            category = category!!,
            deeplink = deeplink!!,
            title = title!!,
            icons = icons!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageCenterContent,
    ) {
        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("deeplink")
        StringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
        writer.name("icons")
        MessageCenterIconAdapter.obj(false).list().toJson(writer, customScalarAdapters,
            value.icons)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
