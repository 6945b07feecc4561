/*
 * Maps large horizontal entry point content, made of a variant type, an optional title and
 * subtitle, two string lists and a target object, between JSON and
 * OnEntryPointLargeHorizontalContent. The variant type goes through EnumTypeAdapter under
 * nullable(), and the target goes through TypedNodeAdapter. fromJson reads fields by name in any
 * order until selectName finds none left, then requires the two lists and the target. toJson
 * writes all six in FIELD_NAMES order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.adapters.EnumTypeAdapter
import app.graphql3.FetchMyAhLaneEntryPointsQuery.LargeHorizontalTarget
import app.graphql3.FetchMyLaneEntryPointsQuery.OnEntryPointLargeHorizontalContent
import app.model4.EntryPointContentVariantType

object VariantBannerAdapter: com.apollographql.apollo3.api.Adapter<OnEntryPointLargeHorizontalContent> {

    /**
     * Each name's position is the index the when in fromJson switches on, so entries and branches
     * must be kept in the same order.
     */
    val FIELD_NAMES = listOf(
        "variantType",
        "title",
        "subtitle",
        "imageUrls",
        "backgroundColors",
        "target"
    )

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): OnEntryPointLargeHorizontalContent {
        var variantType: EntryPointContentVariantType? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrls: List<String>? = null
        var backgroundColors: List<String>? = null
        var target: LargeHorizontalTarget? = null

        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // With nullable() around EnumTypeAdapter, a null variantType is kept as null.
                0 -> variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The list elements use StringAdapter with no nullable wrapper, so each element is a
                // non-null String, matching List<String>.
                3 -> imageUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // backgroundColors is read exactly like imageUrls, and the two lists are
                // independent, so nothing here checks that they have the same length.
                4 -> backgroundColors = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // target is the only object field, and it passes true to obj(), like images in
                // ProductDetailsAdapter2.
                5 -> target = TypedNodeAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // variantType, title and subtitle may stay null, but a response missing imageUrls,
        // backgroundColors or target throws NullPointerException at its !!.
        return OnEntryPointLargeHorizontalContent(
            variantType = variantType,
            title = title,
            subtitle = subtitle,
            imageUrls = imageUrls!!,
            backgroundColors = backgroundColors!!,
            target = target!!
        )
    }

    /**
     * Writes name/value pairs only, so the writer must already be inside an object opened by the
     * caller.
     */
    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: OnEntryPointLargeHorizontalContent
    ) {
        writer.name("variantType")
        EnumTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variantType)
        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("imageUrls")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.imageUrls)
        writer.name("backgroundColors")
        StringAdapter.list().toJson(writer, customScalarAdapters, value.backgroundColors)
        writer.name("target")
        TypedNodeAdapter.obj(true).toJson(writer, customScalarAdapters, value.target)
    }
}
