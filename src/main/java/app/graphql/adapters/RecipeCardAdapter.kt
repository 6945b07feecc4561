package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader
import app.graphql.runtime.JsonWriter
import app.graphql3.BubblesListQuery

/**
 * Reads and writes one card: a required Int id plus an optional video and an optional recipe, each
 * delegated to its own object adapter.
 */
object RecipeCardAdapter : Adapter<BubblesListQuery.Data1> {

    val RESPONSE_NAMES = listOf("id", "video", "recipe")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BubblesListQuery.Data1 {
        var id: Int? = null
        var video: BubblesListQuery.Video? = null
        var recipe: BubblesListQuery.Recipe? = null

        // selectName returns the index of the next key found in RESPONSE_NAMES, so keys may come
        // in any order; any other result ends the loop.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> video = Adapters.nullable(Adapters.obj(StreamsAdapter3)).fromJson(reader, customScalarAdapters)

                2 -> recipe = Adapters.nullable(Adapters.obj(RatedItemAdapter)).fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // A missing "id" key leaves id null and the !! throws here rather than producing a card
        // without an id.
        return BubblesListQuery.Data1(
            id = id!!,
            video = video,
            recipe = recipe,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: BubblesListQuery.Data1,
    ) {

        writer.name("id")
        Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("video")
        Adapters.nullable(Adapters.obj(StreamsAdapter3)).toJson(writer, customScalarAdapters, value.video)
        writer.name("recipe")
        Adapters.nullable(Adapters.obj(RatedItemAdapter)).toJson(writer, customScalarAdapters, value.recipe)

    }
}
