/*
 * Serializes and parses the video object of the step-by-step recipe query, a flat record of twelve
 * fields. Scalars go through the library string and int adapters. images and streams are nested
 * objects handled by ImageSetAdapter and VideoQualityAdapter. toJson writes the keys in a fixed
 * order. fromJson accepts the keys in any order, collects them into nullable locals, and builds
 * the Video only after the loop ends.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.RecipeStepByStepQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj

internal object ContentItemAdapter : Adapter<RecipeStepByStepQuery.Video> {
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RecipeStepByStepQuery.Video,
    ) {
        writer.name("category")
        StringAdapter.toJson(writer, customScalarAdapters, value.category)

        writer.name("description")
        StringAdapter.toJson(writer, customScalarAdapters, value.description)

        writer.name("descriptionHtml")
        StringAdapter.toJson(writer, customScalarAdapters, value.descriptionHtml)

        writer.name("duration")
        StringAdapter.toJson(writer, customScalarAdapters, value.duration)

        writer.name("href")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.href)

        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        // Unlike href, images and streams use no nullable wrapper, which matches the non-null
        // check fromJson applies to them.
        writer.name("images")
        ImageSetAdapter.obj().toJson(writer, customScalarAdapters, value.images)

        writer.name("publication")
        StringAdapter.toJson(writer, customScalarAdapters, value.publication)

        writer.name("slug")
        StringAdapter.toJson(writer, customScalarAdapters, value.slug)

        writer.name("streams")
        VideoQualityAdapter.obj().toJson(writer, customScalarAdapters, value.streams)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("views")
        IntAdapter.toJson(writer, customScalarAdapters, value.views)
    }

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): RecipeStepByStepQuery.Video {
        // Every field starts as null so the constructor call can tell which keys never arrived.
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
            // The when branches depend on the index order of RESPONSE_NAMES: index 5 is id and
            // index 9 is streams. Inserting or reordering a name there must be mirrored here. A
            // key seen twice keeps its last value.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> category = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> descriptionHtml = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> duration = StringAdapter.fromJson(reader, customScalarAdapters)
                // href is the only field read through a nullable adapter, so a JSON null here is
                // kept as null.
                4 -> href = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                6 -> images = ImageSetAdapter.obj().fromJson(reader, customScalarAdapters)
                7 -> publication = StringAdapter.fromJson(reader, customScalarAdapters)
                8 -> slug = StringAdapter.fromJson(reader, customScalarAdapters)
                9 -> streams = VideoQualityAdapter.obj().fromJson(reader, customScalarAdapters)
                10 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                11 -> views = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Each !! throws NullPointerException when its key was absent or null. For example, a
        // payload missing views fails here rather than producing a partial Video. Only href may be
        // missing.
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
     * The order of this list defines the indices that the when in fromJson switches on.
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
