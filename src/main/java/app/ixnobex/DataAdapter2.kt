package app.ixnobex

import app.ixnobex.ZalbeBexShopHeader.Data
import app.ixnobex.ZalbeBexShopHeader.ImageSet
import app.ixnobex.ZalbeBexShopHeader.PrimaryButton
import app.ixnobex.ZalbeBexShopHeader.StickerImageSet
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import json.JsonReader2
import json.JsonWriter

object DataAdapter2 : Adapter3<Data> {
    /**
     * selectName indexes into this list, so the when branches in fromJson depend on this exact
     * order.
     */
    val SHOP_HEADER_FIELDS = listOf(
        "imageSet",
        "primaryButton",
        "stickerImageSet",
        "subtitle",
        "subtitleAnalytics",
        "theme",
        "title",
        "titleAnalytics"
    )

    override fun fromJson(
        reader: JsonReader2, customScalarAdapters: CustomScalarAdapters
    ): Data {
        var imageSet: ImageSet? = null
        var primaryButton: PrimaryButton? = null
        var stickerImageSet: StickerImageSet? = null
        var subtitle: String? = null
        var subtitleAnalytics: String? = null
        var theme: String? = null
        var title: String? = null
        var titleAnalytics: String? = null

        while (true) {
            when (reader.selectName(SHOP_HEADER_FIELDS)) {
                // imageSet is read through nonNull, so an explicit JSON null fails here, and a
                // missing field fails at the unwrap below.
                0 -> imageSet = Adapters.nonNull(ContentWrapperAdapter, true).fromJson(reader, customScalarAdapters)

                // nullable around nonNull lets primaryButton be JSON null while rejecting a null
                // inside a present object.
                1 -> primaryButton =
                    Adapters.nullable(Adapters.nonNull(FragmentAdapter, true)).fromJson(reader, customScalarAdapters)

                2 -> stickerImageSet =
                    Adapters.nullable(Adapters.nonNull(PageAdapter, true)).fromJson(reader, customScalarAdapters)

                3 -> subtitle =
                    Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> subtitleAnalytics =
                    Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> theme =
                    Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)

                6 -> title =
                    Adapters.stringAdapter.fromJson(reader, customScalarAdapters)

                7 -> titleAnalytics =
                    Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Only imageSet and title are force-unwrapped; all other fields fall back to null when
        // absent.
        return Data(
            imageSet = imageSet!!, subtitle = subtitle, subtitleAnalytics = subtitleAnalytics,
            theme = theme, primaryButton = primaryButton, title = title!!,
            titleAnalytics = titleAnalytics, stickerImageSet = stickerImageSet
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        // Field names here match SHOP_HEADER_FIELDS so output written by toJson reads back through
        // fromJson. Null optional fields are written as explicit nulls rather than omitted.
        writer.name("imageSet")
        Adapters.nonNull(ContentWrapperAdapter, true).toJson(writer, customScalarAdapters, value.imageSet)

        writer.name("primaryButton")
        Adapters.nullable(Adapters.nonNull(FragmentAdapter, true)).toJson(writer, customScalarAdapters, value.primaryButton)

        writer.name("stickerImageSet")
        Adapters.nullable(Adapters.nonNull(PageAdapter, true)).toJson(writer, customScalarAdapters, value.stickerImageSet)

        writer.name("subtitle")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

        writer.name("subtitleAnalytics")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitleAnalytics)

        writer.name("theme")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)

        writer.name("title")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("titleAnalytics")
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
    }
}
