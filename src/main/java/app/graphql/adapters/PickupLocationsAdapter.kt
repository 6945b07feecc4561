package app.graphql.adapters

import app.graphql3.FetchPickupLocationsQuery.Data
import app.graphql3.FetchPickupLocationsQuery.Location

/**
 * Reads the pickup location list; the list must be present.
 */
object PickupLocationsAdapter : G6.b_2<Data> {
  val RESPONSE_FIELDS = listOf("pickupLocations")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Data {
    var pickupLocations: List<Location?>? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        // Entries are Location?, so single null entries are kept in the list while a null list
        // fails below.
        0 -> pickupLocations = G6.d_2.a(G6.d_2.c(LocationAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent pickupLocations throws NullPointerException on the !!.
    return Data(
        pickupLocations = pickupLocations!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Data
  ) {
    writer.J1("pickupLocations")
    G6.d_2.a(G6.d_2.c(LocationAdapter, false)).b(writer, customScalarAdapters, value.pickupLocations)
  }
}
