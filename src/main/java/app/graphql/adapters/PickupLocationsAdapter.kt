/*
 * Converts the pickup locations query data to and from JSON, reading its single pickupLocations
 * array with LocationAdapter for each element.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import app.graphql3.FetchPickupLocationsQuery.Data
import app.graphql3.FetchPickupLocationsQuery.PickupLocation as Location

object PickupLocationsAdapter : com.apollographql.apollo3.api.Adapter<Data> {
  val RESPONSE_FIELDS = listOf("pickupLocations")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Data {
    var pickupLocations: List<Location>? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        // list() has no nullable() around it, and an empty array gives an empty list, while a
        // missing field leaves the local null and fails at the !! below.
        0 -> pickupLocations = LocationAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
        pickupLocations = pickupLocations!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: Data
  ) {
    writer.name("pickupLocations")
    LocationAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.pickupLocations)
  }
}
