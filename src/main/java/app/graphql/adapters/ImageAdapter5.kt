/*
 * Maps an image object with optional width and height and a required url to HeroImage1 and back,
 * using the same field order in both directions.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.BubblesListQuery.HeroImage1

object ImageAdapter5 : com.apollographql.apollo3.api.Adapter<HeroImage1> {
  val RESPONSE_NAMES = listOf("width", "height", "url")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters):
      HeroImage1 {
    var width: Int? = null
    var height: Int? = null
    var url: String? = null

    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // width and height accept JSON null through NullableIntAdapter, so either may stay null in
        // the result.
        0 -> width = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> height = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // url is read with the non-null StringAdapter. It is the only field whose absence stops
        // the build below, through the !! on url.
        2 -> url = StringAdapter.fromJson(reader, customScalarAdapters) as kotlin.String
        else -> break
      }
    }

    return HeroImage1(
      width = width,
      height = height,
      url = url!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: HeroImage1,
  ) {
    writer.name("width")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.width)

    writer.name("height")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.height)

    writer.name("url")
    StringAdapter.toJson(writer, customScalarAdapters, value.url)
  }
}
