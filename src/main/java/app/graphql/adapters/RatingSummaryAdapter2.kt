/*
 * Converts a recipe's rating summary between JSON and FetchRecipeAverageRatingQuery.Rating2: an
 * optional average and a required count.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchRecipeAverageRatingQuery
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter

object RatingSummaryAdapter2 : Adapter<FetchRecipeAverageRatingQuery.Rating2> {
  val RESPONSE_KEYS = listOf("average", "count")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRecipeAverageRatingQuery.Rating2 {
    var average: Double? = null
    var count: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        // NullableDoubleAdapter accepts a JSON null, so a recipe with no average still parses, for
        // example {"average": null, "count": 0}.
        0 -> average = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> count = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // count!! throws when the count key is missing; a present key with a JSON null is already
    // rejected by IntAdapter.
    return FetchRecipeAverageRatingQuery.Rating2(
      average = average,
      count = count!!,
    )
  }

  /**
   * Writes average before count, the same order as RESPONSE_KEYS.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRecipeAverageRatingQuery.Rating2) {
    writer.name("average")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.average)
    writer.name("count")
    IntAdapter.toJson(writer, customScalarAdapters, value.count)
  }
}
