/*
 * Converts the average-rating query's response data between JSON and FetchRecipeAverageRatingData.
 * That data holds one nullable averageRating object, and RatingAdapter4 reads and writes its
 * fields.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchRecipeAverageRatingQuery
import app.graphql3.FetchRecipeAverageRatingQuery.FetchRecipeAverageRatingData
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AverageRatingAdapter: Adapter<FetchRecipeAverageRatingData> {

    val RESPONSE_NAMES = listOf<String>("averageRating")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRecipeAverageRatingData {
        var averageRating: FetchRecipeAverageRatingQuery.AverageRating? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(false) wraps RatingAdapter4 in the begin and end calls for the nested
                // object. nullable() turns a JSON null into null before RatingAdapter4 is reached.
                0 -> averageRating = RatingAdapter4.obj(false).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // If the averageRating key never appears, the loop ends with the local still null, so the
        // data object carries null.
        return FetchRecipeAverageRatingData(
                averageRating = averageRating
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRecipeAverageRatingData) {
        writer.name("averageRating")
        RatingAdapter4.obj(false).nullable().toJson(writer, customScalarAdapters, value.averageRating)
    }
}
