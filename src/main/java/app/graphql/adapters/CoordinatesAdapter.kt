package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchPickupLocationsQuery.GeoLocation

public object CoordinatesAdapter : Adapter<GeoLocation> {
  /**
   * Index 0 is latitude and 1 is longitude; swapping the list swaps the coordinates.
   */
  public val responseNames: List<String> = listOf(
    "latitude",
    "longitude",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      GeoLocation {
    var _latitude: Double? = null
    var _longitude: Double? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        0 -> _latitude = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _longitude = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both coordinates are required; a missing key throws through !!, so no partial location is
    // built.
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
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude)
    writer.name("longitude")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude)
  }
}
