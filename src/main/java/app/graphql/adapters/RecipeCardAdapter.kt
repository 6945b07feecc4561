/*
 * Converts one card of BubblesListQuery between JSON and BubblesListQuery.Data1, pairing a
 * required integer id with an optional video and an optional recipe. The nested objects go through
 * StreamsAdapter3 and RatedItemAdapter, each wrapped by obj() for the braces and nullable() so
 * that JSON null becomes Kotlin null. fromJson accepts the fields in any order, and toJson writes
 * them as id, video, recipe.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.BubblesListQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RecipeCardAdapter : Adapter<BubblesListQuery.Data1> {

    /**
     * The positions here are the branch numbers in fromJson: 0 is id, 1 is video and 2 is recipe.
     */
    val RESPONSE_NAMES = listOf("id", "video", "recipe")
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): BubblesListQuery.Data1 {
        var id: Int? = null
        var video: BubblesListQuery.Video? = null
        var recipe: BubblesListQuery.Recipe? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> video = StreamsAdapter3.obj().nullable().fromJson(reader, customScalarAdapters)

                2 -> recipe = RatedItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

                else -> break
            }
        }

        // Only id is checked: a card without an id throws at the !!, while a missing video or
        // recipe stays null.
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
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("video")
        StreamsAdapter3.obj().nullable().toJson(writer, customScalarAdapters, value.video)
        writer.name("recipe")
        RatedItemAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recipe)

    }
}
