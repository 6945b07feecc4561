/*
 * Maps the average rating object of the recipe average rating query between JSON and
 * AverageRating. Its single required field is a nested object handled by RatingSummaryAdapter2.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchRecipeAverageRatingQuery.AverageRating
import app.graphql3.FetchRecipeAverageRatingQuery.Rating2
import com.apollographql.apollo3.api.obj

internal object RatingAdapter4 : Adapter<AverageRating> {
  private val RESPONSE_NAMES = listOf(
    "rating"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AverageRating {
    var rating: Rating2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj wraps RatingSummaryAdapter2 so the nested value is read as a whole JSON object.
        // There is no nullable wrapper, so the field is expected as an object, not null.
        0 -> rating = RatingSummaryAdapter2.obj(false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the rating key never appears, the assertion throws instead of building an AverageRating.
    return AverageRating(
      rating = rating!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AverageRating) {
    writer.name("rating")
    RatingSummaryAdapter2.obj(false).toJson(writer, customScalarAdapters, value.rating)
  }
}
