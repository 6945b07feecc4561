/*
 * Converts the address object of a pickup-location response between JSON and
 * FetchPickupLocationsQuery.Address. fromJson puts each field into a nullable local as the reader
 * names it, in any key order, and builds the Address once the reader gives no further matching
 * name. toJson writes the same six keys back in RESPONSE_NAMES order. Only houseNumberExtra may be
 * null or absent; the other five are required.
 */
package app.graphql.adapters

import app.graphql3.FetchPickupLocationsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddressAdapter3 : Adapter<FetchPickupLocationsQuery.Address> {
  /**
   * selectName returns a position in this list, and each when branch in fromJson matches on that
   * position, so inserting a name in the middle shifts every later branch.
   */
  val RESPONSE_NAMES = listOf("street", "houseNumber", "houseNumberExtra", "postalCode",
      "city", "countryCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchPickupLocationsQuery.Address {
    var street: String? = null
    var houseNumber: String? = null
    var houseNumberExtra: String? = null
    var postalCode: String? = null
    var city: String? = null
    var countryCode: String? = null
    // Loops until selectName gives an index outside 0..5; a key seen twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> street = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> houseNumber = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> houseNumberExtra = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> postalCode = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> countryCode = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing required key leaves its local null and fails here with NullPointerException; a
    // JSON null in one of those keys already throws inside StringAdapter.
    return FetchPickupLocationsQuery.Address(street!!, houseNumber!!, houseNumberExtra,
        postalCode!!, city!!, countryCode!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: FetchPickupLocationsQuery.Address) {
    writer.name("street")
    StringAdapter.toJson(writer, customScalarAdapters, value.street)
    writer.name("houseNumber")
    StringAdapter.toJson(writer, customScalarAdapters, value.houseNumber)
    writer.name("houseNumberExtra")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.houseNumberExtra)
    writer.name("postalCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
    writer.name("city")
    StringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("countryCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
  }
}
