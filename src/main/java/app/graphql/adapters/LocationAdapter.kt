/*
 * Converts a pickup location between JSON and PickupLocation, combining scalar fields with two
 * nested objects. The nested address and geoLocation are delegated to AddressAdapter3 and
 * CoordinatesAdapter. Each is wrapped by obj(false), so the inner adapter only reads or writes the
 * fields inside its own braces. fromJson accepts any key order, and toJson emits id, address,
 * description, geoLocation in that order.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchPickupLocationsQuery.Address as Address2
import app.graphql3.FetchPickupLocationsQuery.GeoLocation
import app.graphql3.FetchPickupLocationsQuery.PickupLocation

internal object LocationAdapter : Adapter<PickupLocation> {
   private val FIELD_NAMES: List<String> = listOf(
      "id",
      "address",
      "description",
      "geoLocation"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickupLocation {
      var _id: Int? = null
      var _address: Address2? = null
      var _description: String? = null
      var _geoLocation: GeoLocation? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            // id goes through the non-null IntAdapter; description at index 2 is the only field
            // read with a nullable adapter.
            0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _address = AddressAdapter3.obj(false).fromJson(reader, customScalarAdapters)
            2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            // obj(false) opens and closes the geoLocation object around CoordinatesAdapter, just
            // as it does for the address above.
            3 -> _geoLocation = CoordinatesAdapter.obj(false).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // id, address and geoLocation are required, so a response missing any of them throws
      // NullPointerException at its !!. description is passed through as null when absent.
      return PickupLocation(
        _id!!,
        _address!!,
        _description,
        _geoLocation!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PickupLocation,
   ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("address")
      AddressAdapter3.obj(false).toJson(writer, customScalarAdapters, value.address)

      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)

      writer.name("geoLocation")
      CoordinatesAdapter.obj(false).toJson(writer, customScalarAdapters, value.geoLocation)
   }
}
