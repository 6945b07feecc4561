package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.MessageCenterGetMessagesQuery.MessageCenterContent

/**
 * Reads and writes a MessageCenterContent in which all four fields are required.
 */
object CategoryDeeplinkAdapter : Adapter3<MessageCenterContent> {
    val RESPONSE_NAMES: List<String> = listOf(
        "category",
        "deeplink",
        "icons",
        "title",
    )

    /**
     * Fields are matched by name, so the JSON may list them in any order; selectName indexes
     * follow RESPONSE_NAMES, where "icons" is 2 and "title" is 3.
     */
    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): MessageCenterContent {
        var category: String? = null
        var deeplink: String? = null
        var title: String? = null
        var icons: List<Image>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> deeplink = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> icons =
                    Adapters.list(Adapters.wrap(ImageAdapter7, false)).fromJson(reader,
                        customScalarAdapters)
                3 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each field throws if absent or null; an empty icons list passes.
        return MessageCenterContent(
            category = category!!,
            deeplink = deeplink!!,
            title = title!!,
            icons = icons!!,
        )
    }

    /**
     * Output order follows RESPONSE_NAMES and not the order of the constructor arguments.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: MessageCenterContent,
    ) {
        writer.name("category")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.category)
        writer.name("deeplink")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.deeplink)
        writer.name("icons")
        Adapters.list(Adapters.wrap(ImageAdapter7, false)).toJson(writer, customScalarAdapters,
            value.icons)
        writer.name("title")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)
    }
}
