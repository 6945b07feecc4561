/*
 * Maps a pickup location's geo point between JSON and GeoLocation, which holds two required
 * doubles. The fields may arrive in either order, but writing always puts latitude first.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPickupLocationsQuery.GeoLocation
import com.apollographql.apollo3.api.DoubleAdapter

public object CoordinatesAdapter : Adapter<GeoLocation> {
  public val responseNames: List<String> = listOf(
    "latitude",
    "longitude",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GeoLocation {
    var _latitude: Double? = null
    var _longitude: Double? = null

    // For {"longitude": 4.9, "latitude": 52.3}, the first call returns 1 and sets longitude, the
    // second returns 0 and sets latitude, and the next one reaches the else branch and stops.
    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _latitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _longitude = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both coordinates must be present, and a missing one makes its !! throw.
    return GeoLocation(
      latitude = _latitude!!,
      longitude = _longitude!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: GeoLocation,
  ) {
    writer.name("latitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
