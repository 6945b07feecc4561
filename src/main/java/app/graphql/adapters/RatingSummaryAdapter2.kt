package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchRecipeAverageRatingQuery

/**
 * Reads a recipe rating where count is required and the average may be null, for example when
 * there are no ratings.
 */
object RatingSummaryAdapter2 : Adapter3<FetchRecipeAverageRatingQuery.Rating2> {
  val RESPONSE_KEYS = listOf("average", "count")
  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchRecipeAverageRatingQuery.Rating2 {
    var average: Double? = null
    var count: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // average is nullable, so callers must handle no average even when count is present.
        0 -> average = Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> count = Adapters.IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if count never appeared; average stays null when it is absent.
    return FetchRecipeAverageRatingQuery.Rating2(
      average = average,
      count = count!!,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRecipeAverageRatingQuery.Rating2) {
    writer.name("average")
    Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.average)
    writer.name("count")
    Adapters.IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
