package app.graphql.adapters

import app.adapters.EnumTypeAdapter
import app.graphql3.FetchMyLaneEntryPointsQuery.LargeHorizontalTarget
import app.graphql3.FetchMyLaneEntryPointsQuery.OnEntryPointLargeHorizontalContent
import app.model4.EntryPointContentVariantType

object VariantBannerAdapter: com.apollographql.apollo3.api.Adapter<OnEntryPointLargeHorizontalContent> {

    /**
     * read uses positions in this list; keep them in line with the when branches.
     */
    val FIELD_NAMES = listOf(
        "variantType",
        "title",
        "subtitle",
        "imageUrls",
        "backgroundColors",
        "target"
    )

    @JvmStatic
    fun read(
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
                // variantType is read through EnumTypeAdapter inside the nullable wrapper, so an
                // absent value gives a null variantType.
                0 -> variantType = com.apollographql.apollo3.api.Adapters.b(EnumTypeAdapter).fromJson(reader, customScalarAdapters)
                1 -> title = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                2 -> subtitle = com.apollographql.apollo3.api.Adapters.f.fromJson(reader, customScalarAdapters)
                // The list elements use d_2.a with no nullable wrapper, so each element is a
                // non-null String, matching List<String>.
                3 -> imageUrls = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.a).fromJson(reader, customScalarAdapters)
                4 -> backgroundColors = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.a).fromJson(reader, customScalarAdapters)
                // target is the only object field, and it passes true to d_2.c, like images in
                // ProductDetailsAdapter2.
                5 -> target = com.apollographql.apollo3.api.Adapters.c(TypedNodeAdapter, true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // imageUrls, backgroundColors and target are asserted non-null; variantType, title and
        // subtitle may stay null.
        return OnEntryPointLargeHorizontalContent(
            variantType = variantType,
            title = title,
            subtitle = subtitle,
            imageUrls = imageUrls!!,
            backgroundColors = backgroundColors!!,
            target = target!!
        )
    }

    @JvmStatic
    fun write(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: OnEntryPointLargeHorizontalContent
    ) {
        // The write order follows FIELD_NAMES, and the adapter chains match those in read.
        writer.name("variantType")
        com.apollographql.apollo3.api.Adapters.b(EnumTypeAdapter).toJson(writer, customScalarAdapters, value.variantType)
        writer.name("title")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.title)
        writer.name("subtitle")
        com.apollographql.apollo3.api.Adapters.f.toJson(writer, customScalarAdapters, value.subtitle)
        writer.name("imageUrls")
        com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.a).toJson(writer, customScalarAdapters, value.imageUrls)
        writer.name("backgroundColors")
        com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.a).toJson(writer, customScalarAdapters, value.backgroundColors)
        writer.name("target")
        com.apollographql.apollo3.api.Adapters.c(TypedNodeAdapter, true).toJson(writer, customScalarAdapters, value.target)
    }
}
