/*
 * Maps the JSON object carrying one appLink string onto
 * FetchNonPersonalizedAdvertisementQuery.Links and writes it back, with field order following
 * fieldNames.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchNonPersonalizedAdvertisementQuery
import com.apollographql.apollo3.api.StringAdapter

object AppLinkAdapter : Adapter<FetchNonPersonalizedAdvertisementQuery.Links> {
    val fieldNames = listOf(
        "appLink"
    )

    
override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchNonPersonalizedAdvertisementQuery.Links {
  var appLink: String? = null

  // Each pass asks selectName for the next known key; index 0 stores the string, and any other
  // result, such as the end of the object, leaves the loop.
  while (true) {
    when (reader.selectName(fieldNames)) {
      0 -> appLink = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // An appLink that never appeared throws here.
  return FetchNonPersonalizedAdvertisementQuery.Links(
    appLink = appLink!!
  )
}

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchNonPersonalizedAdvertisementQuery.Links) {
  writer.name("appLink")
  StringAdapter.toJson(writer, customScalarAdapters, value.appLink)
}
}
