/*
 * Reads and writes the data object of RateRecipeMutation, whose one required "rating" object is
 * passed to ResultWrapperAdapter2 in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.RateRecipeMutation

/** Reads and writes the rating response field. */
object RatingAdapter2 : Adapter<RateRecipeMutation.Data> {
    val RESPONSE_NAMES = listOf("rating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RateRecipeMutation.Data {
        var rating: RateRecipeMutation.Rating? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The rating object is read without buffering and without a nullable() wrapper, so
                // it must arrive as an object.
                0 -> rating = ResultWrapperAdapter2.obj(false).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If "rating" never appears, rating stays null and the !! throws instead of returning
        // Data.
        return RateRecipeMutation.Data(
            rating = rating!!
        )
    }

    /**
     * The caller writes the braces of the outer object; obj(false) writes those of the nested
     * rating.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RateRecipeMutation.Data) {
        writer.name("rating")
        ResultWrapperAdapter2.obj(false).toJson(writer, customScalarAdapters, value.rating)
    }

}
