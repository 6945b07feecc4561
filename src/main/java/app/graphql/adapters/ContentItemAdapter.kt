package app.graphql.adapters

import app.graphql.json.JsonReader2
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql3.RecipeStepByStepQuery

/**
 * Serializes a Video with twelve fields. The writer, the read loop and RESPONSE_NAMES all list
 * these fields in the same alphabetical order, and they must be kept in step.
 */
internal object ContentItemAdapter : Adapter3<RecipeStepByStepQuery.Video> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeStepByStepQuery.Video,
    ) {
        writer.name("category")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("description")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("descriptionHtml")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.descriptionHtml)

        writer.name("duration")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.duration)

        writer.name("href")
        Adapters.nonNullStringAdapter.toJson(writer, customScalarAdapters, value.href)

        writer.name("id")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.id)

        // images and streams are nested objects, written through ImageSetAdapter and
        // VideoQualityAdapter; they are not wrapped in nullable here.
        writer.name("images")
        Adapters.obj(ImageSetAdapter).toJson(writer, customScalarAdapters, value.images)

        writer.name("publication")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.publication)

        writer.name("slug")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("streams")
        Adapters.obj(VideoQualityAdapter).toJson(writer, customScalarAdapters, value.streams)

        writer.name("title")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("views")
        Adapters.intAdapter.toJson(writer, customScalarAdapters, value.views)
    }

    override fun fromJson(
        reader: JsonReader2,
        customScalarAdapters: CustomScalarAdapters,
    ): RecipeStepByStepQuery.Video {
        var category: String? = null
        var description: String? = null
        var descriptionHtml: String? = null
        var duration: String? = null
        var href: String? = null
        var id: Int? = null
        var images: RecipeStepByStepQuery.Images? = null
        var publication: String? = null
        var slug: String? = null
        var streams: RecipeStepByStepQuery.Streams? = null
        var title: String? = null
        var views: Int? = null
        while (true) {
            // Each index from selectName matches a position in RESPONSE_NAMES. For example, 9 is
            // streams, so adding a name in the middle of the list shifts every branch after it.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                2 -> descriptionHtml = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                3 -> duration = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                4 -> href = Adapters.nonNullStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> id = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                6 -> images = Adapters.obj(ImageSetAdapter).fromJson(reader, customScalarAdapters)
                7 -> publication = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                8 -> slug = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                9 -> streams = Adapters.obj(VideoQualityAdapter).fromJson(reader, customScalarAdapters)
                10 -> title = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
                11 -> views = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Every field except href uses !!. A response missing any of the eleven others, for
        // example views, throws here, while a missing href passes through as null.
        return RecipeStepByStepQuery.Video(
            category = category!!,
            description = description!!,
            descriptionHtml = descriptionHtml!!,
            duration = duration!!,
            href = href,
            id = id!!,
            images = images!!,
            publication = publication!!,
            slug = slug!!,
            streams = streams!!,
            title = title!!,
            views = views!!
        )
    }

    /**
     * The position of each name is its branch number in fromJson, from 0 for category to 11 for
     * views.
     */
    private val RESPONSE_NAMES = listOf<String>(
        "category",
        "description",
        "descriptionHtml",
        "duration",
        "href",
        "id",
        "images",
        "publication",
        "slug",
        "streams",
        "title",
        "views"
    )
}
