/*
 * Builds the shop header Data from JSON and writes it back, handing the three nested objects to
 * their own adapters and reading the five text fields directly. fromJson collects the eight keys
 * in any order, then requires only imageSet and title. toJson writes the keys in the same order as
 * SHOP_HEADER_FIELDS, with each nested value going through the same wrapped adapter that fromJson
 * uses.
 */
package app.ixnobex

import app.ixnobex.ZalbeBexShopHeader.Data
import app.ixnobex.ZalbeBexShopHeader.ImageSet
import app.ixnobex.ZalbeBexShopHeader.PrimaryButton
import app.ixnobex.ZalbeBexShopHeader.StickerImageSet
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object DataAdapter2 : Adapter<Data> {
    /**
     * selectName returns an index into this list, and branches 0 to 7 in fromJson depend on this
     * exact order.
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
        reader: JsonReader, customScalarAdapters: CustomScalarAdapters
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
                // obj(true) opens and closes the nested JSON object around ContentWrapperAdapter
                // and reads it from a buffered copy, so an inner adapter can rewind within that
                // object.
                0 -> imageSet = ContentWrapperAdapter.obj(true).fromJson(reader, customScalarAdapters)

                // nullable() sits outside obj, so a JSON null gives a null primaryButton before
                // any object is opened; stickerImageSet below works the same way.
                1 -> primaryButton =
                    FragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                2 -> stickerImageSet =
                    PageAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                3 -> subtitle =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 -> subtitleAnalytics =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                5 -> theme =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                // title is the only text field read with the non-null StringAdapter, matching
                // Data.title being non-nullable.
                6 -> title =
                    StringAdapter.fromJson(reader, customScalarAdapters)

                7 -> titleAnalytics =
                    NullableStringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Only imageSet and title are forced with !!; if either key was missing, this throws
        // NullPointerException, while the other six fields may stay null.
        return Data(
            imageSet = imageSet!!, subtitle = subtitle, subtitleAnalytics = subtitleAnalytics,
            theme = theme, primaryButton = primaryButton, title = title!!,
            titleAnalytics = titleAnalytics, stickerImageSet = stickerImageSet
        )
    }

    /**
     * Does not open or close the outer object itself; the caller must wrap these name/value pairs
     * in one.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Data
    ) {
        writer.name("imageSet")
        ContentWrapperAdapter.obj(true).toJson(writer, customScalarAdapters, value.imageSet)

        writer.name("primaryButton")
        FragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.primaryButton)

        writer.name("stickerImageSet")
        PageAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stickerImageSet)

        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

        writer.name("subtitleAnalytics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitleAnalytics)

        writer.name("theme")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("titleAnalytics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
    }
}
