package app.graphql.adapters

import app.adapters.EnumTypeAdapter
import app.graphql3.FetchMyLaneEntryPointsQuery.LargeHorizontalTarget
import app.graphql3.FetchMyLaneEntryPointsQuery.OnEntryPointLargeHorizontalContent
import app.model4.EntryPointContentVariantType

object VariantBannerAdapter: G6.b_2<OnEntryPointLargeHorizontalContent> {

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
        reader: K6.f_2,
        customScalarAdapters: G6.p_2
    ): OnEntryPointLargeHorizontalContent {
        var variantType: EntryPointContentVariantType? = null
        var title: String? = null
        var subtitle: String? = null
        var imageUrls: List<String>? = null
        var backgroundColors: List<String>? = null
        var target: LargeHorizontalTarget? = null

        while (true) {
            when (reader.y4(FIELD_NAMES)) {
                // variantType is read through EnumTypeAdapter inside the nullable wrapper, so an
                // absent value gives a null variantType.
                0 -> variantType = G6.d_2.b(EnumTypeAdapter).a(reader, customScalarAdapters)
                1 -> title = G6.d_2.f.a(reader, customScalarAdapters)
                2 -> subtitle = G6.d_2.f.a(reader, customScalarAdapters)
                // The list elements use d_2.a with no nullable wrapper, so each element is a
                // non-null String, matching List<String>.
                3 -> imageUrls = G6.d_2.a(G6.d_2.a).a(reader, customScalarAdapters)
                4 -> backgroundColors = G6.d_2.a(G6.d_2.a).a(reader, customScalarAdapters)
                // target is the only object field, and it passes true to d_2.c, like images in
                // ProductDetailsAdapter2.
                5 -> target = G6.d_2.c(TypedNodeAdapter, true).a(reader, customScalarAdapters)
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
        writer: K6.g_2,
        customScalarAdapters: G6.p_2,
        value: OnEntryPointLargeHorizontalContent
    ) {
        // The write order follows FIELD_NAMES, and the adapter chains match those in read.
        writer.J1("variantType")
        G6.d_2.b(EnumTypeAdapter).b(writer, customScalarAdapters, value.variantType)
        writer.J1("title")
        G6.d_2.f.b(writer, customScalarAdapters, value.title)
        writer.J1("subtitle")
        G6.d_2.f.b(writer, customScalarAdapters, value.subtitle)
        writer.J1("imageUrls")
        G6.d_2.a(G6.d_2.a).b(writer, customScalarAdapters, value.imageUrls)
        writer.J1("backgroundColors")
        G6.d_2.a(G6.d_2.a).b(writer, customScalarAdapters, value.backgroundColors)
        writer.J1("target")
        G6.d_2.c(TypedNodeAdapter, true).b(writer, customScalarAdapters, value.target)
    }
}
