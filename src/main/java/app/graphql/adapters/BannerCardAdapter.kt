package app.graphql.adapters

import app.adapters.EnumTypeAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery
import app.model4.EntryPointContentVariantType

/**
 * Reads an entry-point card. Variant type, title, body, label and label colours are optional.
 * Image URLs, font colour, background colours and target are required and throw via !! when
 * absent.
 */
object BannerCardAdapter : Adapter<FetchMyLaneEntryPointsQuery.OnEntryPointCardContent> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchMyLaneEntryPointsQuery.OnEntryPointCardContent {
        var _variantType: EntryPointContentVariantType? = null
        var _title: String? = null
        var _body: String? = null
        var _label: String? = null
        var _labelBackgroundColors: List<Any?>? = null
        var _imageUrls: List<Any?>? = null
        var _fontColor: String? = null
        var _backgroundColors: List<Any?>? = null
        var _target: FetchMyLaneEntryPointsQuery.CardTarget? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper lets a JSON null variant type pass through as null instead
                // of being handed to EnumTypeAdapter.
                0 -> _variantType = Adapters.nullable(EnumTypeAdapter).fromJson(reader, customScalarAdapters)
                1 -> _title = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _body = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _label = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // This list is itself nullable. Its elements are untyped values from AnyAdapter
                // and are not checked to be strings.
                4 -> _labelBackgroundColors =
                    Adapters.nullable(Adapters.list(Adapters.AnyAdapter)).fromJson(reader, customScalarAdapters)
                // Unlike labelBackgroundColors, this list is not wrapped in nullable, so its key
                // must be present.
                5 -> _imageUrls = Adapters.list(Adapters.AnyAdapter).fromJson(reader, customScalarAdapters)
                // A non-string font colour throws ClassCastException at the cast.
                6 -> _fontColor = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters) as String
                7 -> _backgroundColors = Adapters.list(Adapters.AnyAdapter).fromJson(reader, customScalarAdapters)
                // The target is a required field, even though its adapter is built with nullable =
                // true.
                8 -> _target =
                    Adapters.obj(TypenameFragmentAdapter7, nullable = true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If any of the four required keys is missing, construction fails here, before any
        // optional field is checked.
        return FetchMyLaneEntryPointsQuery.OnEntryPointCardContent(
            variantType = _variantType,
            title = _title,
            body = _body,
            label = _label,
            labelBackgroundColors = _labelBackgroundColors,
            imageUrls = _imageUrls!!,
            fontColor = _fontColor!!,
            backgroundColors = _backgroundColors!!,
            target = _target!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchMyLaneEntryPointsQuery.OnEntryPointCardContent,
    ) {
        writer.name("variantType")
        Adapters.nullable(EnumTypeAdapter).toJson(writer, customScalarAdapters, value.variantType)

        writer.name("title")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("body")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.body)

        writer.name("label")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.label)

        writer.name("labelBackgroundColors")
        Adapters.nullable(Adapters.list(Adapters.AnyAdapter)).toJson(writer, customScalarAdapters,
            value.labelBackgroundColors)

        writer.name("imageUrls")
        Adapters.list(Adapters.AnyAdapter).toJson(writer, customScalarAdapters, value.imageUrls)

        writer.name("fontColor")
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.fontColor)

        writer.name("backgroundColors")
        Adapters.list(Adapters.AnyAdapter).toJson(writer, customScalarAdapters, value.backgroundColors)

        writer.name("target")
        Adapters.obj(TypenameFragmentAdapter7, nullable = true).toJson(writer, customScalarAdapters, value.target)
    }

    /**
     * Each name's position is its case number in fromJson, from 0 for variantType to 8 for target.
     * Inserting a name in the middle shifts every later case.
     */
    val RESPONSE_NAMES = listOf(
        "variantType",
        "title",
        "body",
        "label",
        "labelBackgroundColors",
        "imageUrls",
        "fontColor",
        "backgroundColors",
        "target"
    )
}
