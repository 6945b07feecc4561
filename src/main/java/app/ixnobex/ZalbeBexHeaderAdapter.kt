/*
 * Maps the data object of a marketing header to ZalbeBexMarketingHeader.Data and back. fromJson
 * reads five strings and a boolean directly and passes the four nested objects to their own
 * adapters, each wrapped by obj(true). Three of those also get nullable(), because they may be
 * null. Once the loop ends, the required fields are checked with !!. toJson writes all ten fields
 * in fieldNames order through the same adapters, so both directions stay symmetric, and the caller
 * opens and closes the enclosing object.
 */
package app.ixnobex

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

object ZalbeBexHeaderAdapter : Adapter<ZalbeBexMarketingHeader.Data> {

    /**
     * Each position is the index that selectName returns, so reordering this list means
     * renumbering the when branches 0 to 9.
     */
    val fieldNames = listOf(
        "content",
        "title",
        "titleAnalytics",
        "theme",
        "contentTheme",
        "imageSet",
        "stickerImageSet",
        "primaryButton",
        "secondaryButton",
        "stickyButton"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ZalbeBexMarketingHeader.Data {
        var content: String? = null
        var title: String? = null
        var titleAnalytics: String? = null
        var theme: String? = null
        var contentTheme: String? = null
        var imageSet: ZalbeBexMarketingHeader.ImageSet? = null
        var stickerImageSet: ZalbeBexMarketingHeader.StickerImageSet? = null
        var primaryButton: ZalbeBexMarketingHeader.PrimaryButton? = null
        var secondaryButton: ZalbeBexMarketingHeader.SecondaryButton? = null
        var stickyButton: Boolean? = null

        while (true) {
            when (reader.selectName(fieldNames)) {
                0 -> content = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // title uses the non-null StringAdapter, unlike its neighbours content and
                // titleAnalytics, and it must be present for the !! check below.
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 ->
                    titleAnalytics = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                3 ->
                    theme = NullableStringAdapter.fromJson(reader, customScalarAdapters)

                4 ->
                    contentTheme = StringAdapter.fromJson(reader, customScalarAdapters)

                // obj(true) buffers the nested object before the inner adapter reads it. imageSet
                // gets no nullable() wrapper, which matches its non-null type in Data.
                5 ->
                    imageSet =
                        ContentParagraphAdapter.obj(true).fromJson(
                            reader,
                            customScalarAdapters
                        )

                // nullable() returns null for a JSON null instead of passing it to the object
                // adapter, which matches the optional stickerImageSet, primaryButton and
                // secondaryButton.
                6 ->
                    stickerImageSet = TypedWrapperAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                7 ->
                    primaryButton = TypenameNodeAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                8 ->
                    secondaryButton = TypenameContentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)

                9 ->
                    stickyButton = BooleanAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // title, contentTheme, imageSet and stickyButton are required here, and !! throws
        // NullPointerException if any of them never appeared. The other six stay null when they
        // are absent.
        return ZalbeBexMarketingHeader.Data(
            content = content,
            title = title!!,
            titleAnalytics = titleAnalytics,
            theme = theme,
            contentTheme = contentTheme!!,
            imageSet = imageSet!!,
            stickerImageSet = stickerImageSet,
            primaryButton = primaryButton,
            secondaryButton = secondaryButton,
            stickyButton = stickyButton!!
        )
    }

    /**
     * Writes only name/value pairs, in fieldNames order. Null optional values go through the
     * nullable adapters rather than being skipped, so all ten names are always written.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ZalbeBexMarketingHeader.Data) {
        writer.name("content")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.content)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("titleAnalytics")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.titleAnalytics)
        writer.name("theme")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.theme)
        writer.name("contentTheme")
        StringAdapter.toJson(writer, customScalarAdapters, value.contentTheme)
        writer.name("imageSet")
        ContentParagraphAdapter.obj(true).toJson(writer, customScalarAdapters, value.imageSet)
        writer.name("stickerImageSet")
        TypedWrapperAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.stickerImageSet)
        writer.name("primaryButton")
        TypenameNodeAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.primaryButton)
        writer.name("secondaryButton")
        TypenameContentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.secondaryButton)
        writer.name("stickyButton")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.stickyButton)
    }
}
