/*
 * Reads and writes the fields of the regular horizontal extended entry point content for
 * FetchMyLaneEntryPointsQuery. It is a plain object, not an Adapter, so callers invoke readVariant
 * and writeVariant directly on a reader or writer positioned inside an already open object. Nine
 * fields are handled: the text fields, variantType and labelBackgroundColors are optional, while
 * imageUrls, backgroundColors and target must be present.
 */
package app.graphql.adapters

import app.adapters.EnumTypeAdapter
import app.graphql3.FetchMyLaneEntryPointsQuery
import app.model4.EntryPointContentVariantType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VariantAdapter4 {
    /**
     * Each name's position is the index that selectName returns, so the when branches in
     * readVariant must stay in this order; inserting a name would shift every later branch.
     */
    val RESPONSE_NAMES = listOf(
        "variantType",
        "title",
        "subtitle",
        "action",
        "label",
        "labelBackgroundColors",
        "imageUrls",
        "backgroundColors",
        "target"
    )

    fun readVariant(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
    ): FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalExtendedContent {
        var variantType: EntryPointContentVariantType? = null
        var title: String? = null
        var subtitle: String? = null
        var action: String? = null
        var label: String? = null
        var labelBackgroundColors: List<String>? = null
        var imageUrls: List<String>? = null
        var backgroundColors: List<String>? = null
        var target: FetchMyLaneEntryPointsQuery.RegularHorizontalExtendedTarget? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // variantType goes through EnumTypeAdapter wrapped in nullable(), so a JSON null
                // leaves it null.
                0 -> variantType = EnumTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
                1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> label = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // labelBackgroundColors may be null as a whole, but its entries are read with
                // StringAdapter and so are not nullable. imageUrls and backgroundColors below do
                // not allow a null list either.
                5 -> labelBackgroundColors = StringAdapter.list().nullable().fromJson(
                        reader,
                        customScalarAdapters
                )
                6 -> imageUrls = StringAdapter.list().fromJson(reader, customScalarAdapters)
                7 -> backgroundColors = StringAdapter.list().fromJson(reader, customScalarAdapters)
                // obj(true) buffers the target object before TypenamedAdapter reads it, which lets
                // that adapter read the object more than once.
                8 ->
                    target = TypenamedAdapter.obj(true).fromJson(
                            reader,
                            customScalarAdapters
                    )
                else -> break@loop
            }
        }

        // The last three fields are required and are checked in the order written. For example, an
        // object with a title and imageUrls but no backgroundColors makes backgroundColors!! throw
        // before target is checked.
        return FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalExtendedContent(
                variantType = variantType,
                title = title,
                subtitle = subtitle,
                action = action,
                label = label,
                labelBackgroundColors = labelBackgroundColors,
                imageUrls = imageUrls!!,
                backgroundColors = backgroundColors!!,
                target = target!!
        )
    }

    /**
     * Writes every name in RESPONSE_NAMES order, so the output always has all nine names, with a
     * JSON null for each absent optional value.
     */
    fun writeVariant(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: FetchMyLaneEntryPointsQuery.OnEntryPointRegularHorizontalExtendedContent
    ) {
        writer.name("variantType")
        EnumTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.variantType)

        writer.name("title")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("subtitle")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)

        writer.name("action")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)

        writer.name("label")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)

        writer.name("labelBackgroundColors")
        StringAdapter.list().nullable().toJson(
                writer,
                customScalarAdapters,
                value.labelBackgroundColors
        )

        writer.name("imageUrls")
        StringAdapter.list().toJson(
                writer,
                customScalarAdapters,
                value.imageUrls
        )

        writer.name("backgroundColors")
        StringAdapter.list().toJson(
                writer,
                customScalarAdapters,
                value.backgroundColors
        )

        // The same buffered obj(true) wrapper is used here, so writing mirrors the way target was
        // read.
        writer.name("target")
        TypenamedAdapter.obj(true).toJson(writer, customScalarAdapters, value.target)
    }
}
