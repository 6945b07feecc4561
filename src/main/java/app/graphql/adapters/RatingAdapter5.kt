package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchRecipeMemberRatingQuery

object RatingAdapter5 : Adapter<FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData> {
  val RESPONSE_NAMES = listOf("rating")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData {
    var rating: Int? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A member with no rating gives null, whether the key is absent or null.
        0 -> rating = Adapters.nullableInt().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nothing is required, so an empty object gives rating null.
    return FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData(
      rating = rating
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchRecipeMemberRatingQuery.FetchRecipeMemberRatingData) {
    writer.name("rating")
    Adapters.nullableInt().toJson(writer, customScalarAdapters, value.rating)
  }
}
