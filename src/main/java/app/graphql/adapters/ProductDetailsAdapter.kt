package app.graphql.adapters

import app.graphql3.BubblesListQuery

/**
 * Reads and writes a products list card field by field; the reader and writer must use the same
 * field names and adapters.
 */
object ProductDetailsAdapter : com.apollographql.apollo3.api.Adapter<BubblesListQuery.ProductsListCard> {
    val RESPONSE_NAMES = listOf("id", "title", "products", "heroImage", "video")

    /**
     * Fields may come in any order; each index in RESPONSE_NAMES picks its slot, and any other
     * result ends the loop.
     */
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): BubblesListQuery.ProductsListCard {
        var id: Int? = null
        var title: String? = null
        var products: List<BubblesListQuery.Product3>? = null
        var heroImage: BubblesListQuery.HeroImage? = null
        var video: BubblesListQuery.Video1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = com.apollographql.apollo3.api.Adapters.b.fromJson(reader, customScalarAdapters)
                1 -> title = com.apollographql.apollo3.api.Adapters.a.fromJson(reader, customScalarAdapters)
                2 -> products = com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ProductAdapter2, false)).fromJson(reader, customScalarAdapters)
                3 -> heroImage = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(ImageAdapter5, false)).fromJson(reader, customScalarAdapters)
                4 -> video = com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(StreamsAdapter, false)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, title and products are required, so a missing one throws here; heroImage and video
        // stay null when absent.
        return BubblesListQuery.ProductsListCard(id!!, title!!, products!!, heroImage, video)
    }

    /**
     * Writes fields in RESPONSE_NAMES order, including null heroImage or video values.
     */
    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: BubblesListQuery.ProductsListCard) {
        writer.name("id")
        com.apollographql.apollo3.api.Adapters.b.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        com.apollographql.apollo3.api.Adapters.a.toJson(writer, customScalarAdapters, value.title)
        writer.name("products")
        com.apollographql.apollo3.api.Adapters.a(com.apollographql.apollo3.api.Adapters.c(ProductAdapter2, false)).toJson(writer, customScalarAdapters, value.products)
        writer.name("heroImage")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(ImageAdapter5, false)).toJson(writer, customScalarAdapters, value.heroImage)
        writer.name("video")
        com.apollographql.apollo3.api.Adapters.b(com.apollographql.apollo3.api.Adapters.c(StreamsAdapter, false)).toJson(writer, customScalarAdapters, value.video)
    }
}
