package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.FetchPickupLocationsQuery.Address2
import app.graphql3.FetchPickupLocationsQuery.GeoLocation
import app.graphql3.FetchPickupLocationsQuery.PickupLocation

internal object LocationAdapter : b_2<PickupLocation> {
   private val FIELD_NAMES: List<String> = listOf(
      "id",
      "address",
      "description",
      "geoLocation"
   )

   /**
    * Address and geoLocation are nested objects, each read by its own adapter within the current
    * object.
    */
   override fun a(reader: f_2, customScalarAdapters: p_2): PickupLocation {
      var _id: Int? = null
      var _address: Address2? = null
      var _description: String? = null
      var _geoLocation: GeoLocation? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _id = d_2.b.a(reader, customScalarAdapters)
            1 -> _address = d_2.c(AddressAdapter3, false).a(reader, customScalarAdapters)
            2 -> _description = d_2.f.a(reader, customScalarAdapters)
            3 -> _geoLocation = d_2.c(CoordinatesAdapter, false).a(reader, customScalarAdapters)
            else -> break
         }
      }
      // Only description is optional. A missing id, address or geoLocation throws here rather than
      // building a location with gaps.
      return PickupLocation(
        _id!!,
        _address!!,
        _description,
        _geoLocation!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: PickupLocation,
   ) {
      writer.J1("id")
      d_2.b.b(writer, customScalarAdapters, value.id)

      writer.J1("address")
      // Nested objects are written with the same adapters and flags used when reading, so the
      // output reads back through this adapter.
      d_2.c(AddressAdapter3, false).b(writer, customScalarAdapters, value.address)

      writer.J1("description")
      d_2.f.b(writer, customScalarAdapters, value.description)

      writer.J1("geoLocation")
      d_2.c(CoordinatesAdapter, false).b(writer, customScalarAdapters, value.geoLocation)
   }
}
