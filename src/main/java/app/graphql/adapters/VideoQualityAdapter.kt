/*
 * Maps a streams object with optional hd and sd strings to Streams and back. Neither field is
 * required, so missing or null entries stay null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableStringAdapter
import app.graphql3.RecipeStepByStepQuery.Streams

object VideoQualityAdapter : com.apollographql.apollo3.api.Adapter<Streams> {
  val RESPONSE_NAMES = listOf(
      "hd",
      "sd"
  )

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Streams {
    var hd: kotlin.String? = null
    var sd: kotlin.String? = null

    // Keys may arrive in either order. The loop ends once selectName returns an index other than 0
    // or 1.
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hd = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> sd = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return Streams(
      hd = hd,
      sd = sd
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Streams,
  ) {
    // Both keys are always written, with JSON null for an absent stream.
    writer.name("hd")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.hd)

    writer.name("sd")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sd)
  }
}
