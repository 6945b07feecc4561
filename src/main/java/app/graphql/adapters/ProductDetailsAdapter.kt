/*
 * Converts BubblesListQuery.Data2 between JSON and Kotlin: a required id, title and products list,
 * plus an optional hero image and video. Nested values go through other adapters, wrapped by obj()
 * for the object boundaries, by list() for the products array and by nullable() for the two
 * optional objects. The reader must already be inside the Data2 object when fromJson starts, as an
 * enclosing obj() wrapper arranges.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.graphql3.BubblesListQuery

object ProductDetailsAdapter : com.apollographql.apollo3.api.Adapter<BubblesListQuery.Data2> {
    val RESPONSE_NAMES = listOf("id", "title", "products", "heroImage", "video")

    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): BubblesListQuery.Data2 {
        var id: Int? = null
        var title: String? = null
        var products: List<BubblesListQuery.Product>? = null
        var heroImage: BubblesListQuery.HeroImage? = null
        var video: BubblesListQuery.Video1? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                // list() reads a JSON array and passes each element to ProductAdapter3.INSTANCE
                // inside its own object. An empty array gives an empty list, but a JSON null
                // fails, because list() is not wrapped in nullable().
                2 -> products = ProductAdapter3.INSTANCE.obj(false).list().fromJson(reader, customScalarAdapters)
                3 -> heroImage = ImageAdapter6.obj(false).nullable().fromJson(reader, customScalarAdapters)
                4 -> video = StreamsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, title and products are required, and !! throws when any of them is missing.
        // heroImage and video may be null.
        return BubblesListQuery.Data2(id!!, title!!, products!!, heroImage, video)
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: BubblesListQuery.Data2) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("products")
        // Products are written as an array in list order, each one as its own object.
        ProductAdapter3.INSTANCE.obj(false).list().toJson(writer, customScalarAdapters, value.products)
        writer.name("heroImage")
        ImageAdapter6.obj(false).nullable().toJson(writer, customScalarAdapters, value.heroImage)
        writer.name("video")
        StreamsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.video)
    }
}
