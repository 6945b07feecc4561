package app.graphql.adapters

import app.graphql3.BubblesListQuery

/**
 * Reads and writes a products list card field by field; the reader and writer must use the same
 * field names and adapters.
 */
object ProductDetailsAdapter : G6.b_2<BubblesListQuery.ProductsListCard> {
    val RESPONSE_NAMES = listOf("id", "title", "products", "heroImage", "video")

    /**
     * Fields may come in any order; each index in RESPONSE_NAMES picks its slot, and any other
     * result ends the loop.
     */
    override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): BubblesListQuery.ProductsListCard {
        var id: Int? = null
        var title: String? = null
        var products: List<BubblesListQuery.Product3>? = null
        var heroImage: BubblesListQuery.HeroImage? = null
        var video: BubblesListQuery.Video1? = null
        while (true) {
            when (reader.y4(RESPONSE_NAMES)) {
                0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
                1 -> title = G6.d_2.a.a(reader, customScalarAdapters)
                2 -> products = G6.d_2.a(G6.d_2.c(ProductAdapter2, false)).a(reader, customScalarAdapters)
                3 -> heroImage = G6.d_2.b(G6.d_2.c(ImageAdapter5, false)).a(reader, customScalarAdapters)
                4 -> video = G6.d_2.b(G6.d_2.c(StreamsAdapter, false)).a(reader, customScalarAdapters)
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
    override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: BubblesListQuery.ProductsListCard) {
        writer.J1("id")
        G6.d_2.b.b(writer, customScalarAdapters, value.id)
        writer.J1("title")
        G6.d_2.a.b(writer, customScalarAdapters, value.title)
        writer.J1("products")
        G6.d_2.a(G6.d_2.c(ProductAdapter2, false)).b(writer, customScalarAdapters, value.products)
        writer.J1("heroImage")
        G6.d_2.b(G6.d_2.c(ImageAdapter5, false)).b(writer, customScalarAdapters, value.heroImage)
        writer.J1("video")
        G6.d_2.b(G6.d_2.c(StreamsAdapter, false)).b(writer, customScalarAdapters, value.video)
    }
}
