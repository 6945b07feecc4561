package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchRecipeAverageRatingQuery.AverageRating
import app.graphql3.FetchRecipeAverageRatingQuery.Rating2

/**
 * Reads an average rating wrapper whose single rating field is required.
 */
internal object RatingAdapter4 : Adapter3<AverageRating> {
  private val RESPONSE_NAMES = listOf(
    "rating"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): AverageRating {
    var rating: Rating2? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The rating object is read by RatingSummaryAdapter2 and must not be null.
        0 -> rating = Adapters.notNull(RatingSummaryAdapter2, false).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing rating key makes the !! throw.
    return AverageRating(
      rating = rating!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AverageRating) {
    writer.name("rating")
    Adapters.notNull(RatingSummaryAdapter2, false).toJson(writer, customScalarAdapters, value.rating)
  }
}
