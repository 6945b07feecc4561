/*
 * Maps a recipe entry of the bubbles list between JSON and a Recipe value. The value holds an
 * integer id, a title, a rating object read by RatingAdapter3 and a list of images, each element
 * read by ImageSizeAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.BubblesListQuery.Image as ImageSize
import app.graphql3.BubblesListQuery.Rating as Rating2
import app.graphql3.BubblesListQuery.Recipe

internal object RatedItemAdapter : Adapter<Recipe> {
    private val RESPONSE_NAMES = listOf("id", "title", "rating", "images")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recipe {
        // Locals start as null so that, after the loop, the assertions can tell which fields the
        // response actually supplied.
        var id: Int? = null
        var title: String? = null
        var rating: Rating2? = null
        var images: List<ImageSize>? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> rating = RatingAdapter3.obj().fromJson(reader, customScalarAdapters)
                // The images array is decoded as a list of objects; its size is whatever the
                // response holds, and zero elements is accepted.
                3 -> images = ImageSizeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing id, title, rating or images makes the matching assertion throw, so a Recipe is
        // only built when all four fields were read.
        return Recipe(
                id = id!!,
                title = title!!,
                rating = rating!!,
                images = images!!
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recipe) {
        // Writes the fields in RESPONSE_NAMES order, reusing RatingAdapter3 and the
        // ImageSizeAdapter list wrapper from the read path.
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)
        writer.name("rating")
        RatingAdapter3.obj().toJson(writer, customScalarAdapters, value.rating)
        writer.name("images")
        ImageSizeAdapter.obj().list().toJson(writer, customScalarAdapters, value.images)
    }
}
