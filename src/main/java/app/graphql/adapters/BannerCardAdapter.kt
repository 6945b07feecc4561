/*
 * Converts a banner card's content between the JSON of a GraphQL response and the
 * OnEntryPointCardContent model. fromJson reads the object's fields by name into local variables,
 * then builds the model. Four fields are required: imageUrls, fontColor, backgroundColors and
 * target. toJson writes the same nine fields back in the order of RESPONSE_NAMES. No state is
 * shared beyond that constant list.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import app.adapters.EnumTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery
import app.graphql3.FetchMyLaneEntryPointsQuery
import app.model4.EntryPointContentVariantType
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object BannerCardAdapter : Adapter<FetchMyLaneEntryPointsQuery.OnEntryPointCardContent> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FetchMyLaneEntryPointsQuery.OnEntryPointCardContent {
        var _variantType: EntryPointContentVariantType? = null
        var _title: String? = null
        var _body: String? = null
        var _label: String? = null
        var _labelBackgroundColors: List<Any>? = null
        var _imageUrls: List<Any>? = null
        var _fontColor: String? = null
        var _backgroundColors: List<Any>? = null
        var _target: FetchMyAhLaneEntryPointsQuery.CardTarget? = null

        // selectName gives the position in RESPONSE_NAMES of the next field's name. For
        // {"title":"Hi","body":null} it yields 1, then 2, then a result matching no branch, which
        // breaks the loop. A key repeated in the input overwrites the earlier value.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> _variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> _body = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> _label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> _labelBackgroundColors =
                    AnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                5 -> _imageUrls = AnyAdapter.list().fromJson(reader, customScalarAdapters)
                // fontColor is read as an untyped value and cast, so anything but a JSON string,
                // null included, throws here.
                6 -> _fontColor = AnyAdapter.fromJson(reader, customScalarAdapters) as String
                7 -> _backgroundColors = AnyAdapter.list().fromJson(reader, customScalarAdapters)
                // obj(true) is Apollo's buffered object wrapper: it reads the whole target object
                // and handles its braces before TypenameFragmentAdapter7 sees it.
                8 -> _target =
                    TypenameFragmentAdapter7.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The !! checks make these four fields mandatory. If imageUrls never appeared, _imageUrls
        // is still null at this point, and building the model fails with a NullPointerException
        // instead of returning a partial card.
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

    /**
     * Only name/value pairs are written here; opening and closing the enclosing JSON object is
     * left to the caller.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FetchMyLaneEntryPointsQuery.OnEntryPointCardContent,
    ) {
        writer.name("variantType")
        EnumTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variantType)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("body")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.body)

        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

        // Null optional fields are written as JSON null, not left out, so all nine names always
        // appear.
        writer.name("labelBackgroundColors")
        AnyAdapter.list().nullable().toJson(writer, customScalarAdapters,
            value.labelBackgroundColors)

        writer.name("imageUrls")
        AnyAdapter.list().toJson(writer, customScalarAdapters, value.imageUrls)

        writer.name("fontColor")
        AnyAdapter.toJson(writer, customScalarAdapters, value.fontColor)

        writer.name("backgroundColors")
        AnyAdapter.list().toJson(writer, customScalarAdapters, value.backgroundColors)

        writer.name("target")
        TypenameFragmentAdapter7.obj(true).toJson(writer, customScalarAdapters, value.target)
    }

    /**
     * Each name's position is the branch index fromJson expects for it. Reordering or inserting
     * entries without renumbering the when branches sends values into the wrong fields.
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
