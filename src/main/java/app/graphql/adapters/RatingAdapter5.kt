/*
 * Converts the rating query's data object, whose only field, rating, is an optional integer.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchRecipeMemberRatingQuery

object RatingAdapter5 : Adapter<FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData> {
  val RESPONSE_NAMES = listOf("rating")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData {
    var rating: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // NullableIntAdapter turns a JSON null into a null Int instead of failing.
        0 -> rating = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // There is no !! here, so a missing rating and an explicit null both produce
    // FetchRecipeMemberRatingData(rating = null), which toJson then writes as a JSON null.
    return FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData(
      rating = rating
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData) {
    writer.name("rating")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.rating)
  }
}
