package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery
import app.model4.EntryPointContentVariantType
import app.adapters.EnumTypeAdapter

/**
 * Reads the regular vertical content entry point. images, backgroundColors and target are
 * required.
 */
object RegularVerticalContentAdapter : Adapter3<FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent> {
    override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent {
        var variantType: EntryPointContentVariantType? = null
        var title: String? = null
        var subtitle: String? = null
        var images: List<String>? = null
        var backgroundColors: List<String>? = null
        var target: FetchMyLaneEntryPointsQuery.RegularVerticalTarget? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // variantType is nullable and is decoded by EnumTypeAdapter.
                0 -> variantType = Adapters.nullable(EnumTypeAdapter).fromJson(reader, customScalarAdapters)
                1 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> subtitle = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                // Index 3 is the JSON key "imageUrls", and it is stored in the local images.
                3 -> images = Adapters.list(Adapters.anyAdapter).fromJson(reader, customScalarAdapters)
                4 -> backgroundColors = Adapters.list(Adapters.anyAdapter).fromJson(reader, customScalarAdapters)
                // target is read with present(UnionMemberAdapter, true) and has no nullable
                // wrapper.
                5 -> target = Adapters.present(UnionMemberAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing imageUrls, backgroundColors or target throws on `!!`. title and subtitle may
        // be null.
        return FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent(variantType, title, subtitle, images!!, backgroundColors!!, target!!)
    }
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMyLaneEntryPointsQuery.OnEntryPointRegularVerticalContent) {
        writer.name("variantType")
        Adapters.nullable(EnumTypeAdapter).toJson(writer, customScalarAdapters, value.variantType)
        writer.name("title")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
        // Written under "imageUrls", the same key fromJson reads at index 3.
        writer.name("imageUrls")
        Adapters.list(Adapters.anyAdapter).toJson(writer, customScalarAdapters, value.imageUrls)
        writer.name("backgroundColors")
        Adapters.list(Adapters.anyAdapter).toJson(writer, customScalarAdapters, value.backgroundColors)
        writer.name("target")
        Adapters.present(UnionMemberAdapter, true).toJson(writer, customScalarAdapters, value.target)
    }

    /**
     * The order fixes the when indexes in fromJson, so "imageUrls" must stay at position 3.
     */
    val RESPONSE_NAMES: List<String> = listOf("variantType", "title", "subtitle", "imageUrls", "backgroundColors", "target")
}
