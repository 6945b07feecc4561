package app.ixnobex

import C0.ToStringHelper
import app.model4.StoresType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object StoreAdapter : G6.b_2<Store> {
  val FIELD_NAMES = listOf("id", "address", "openingDays", "geoLocation", "phone",
      "storeType", "services", "distance")

  @JvmStatic
  fun readStore(reader: K6.f_2, customScalarAdapters: G6.p_2): Store {
    // Each field stays null until its key is read; keys may arrive in any order.
    var storeId: Int? = null
    var address: Address2? = null
    var openingDays: List<List<OpeningDay>>? = null
    var geoLocation: GeoLocation? = null
    var phone: String? = null
    var storeType: StoresType? = null
    var services: List<CodeDescription>? = null
    var distance: Double? = null
    while (true) {
      // The returned index is the key's position in FIELD_NAMES, so reordering that list changes
      // which branch handles which key.
      when (reader.y4(FIELD_NAMES)) {
        0 -> storeId = G6.d_2.b.a(reader, customScalarAdapters)
        1 -> address = G6.d_2.b(G6.d_2.c(AddressAdapter2, false)).a(reader, customScalarAdapters)
        // Outer list, inner list and each OpeningDay may all be null.
        2 -> openingDays =
            G6.d_2.b(G6.d_2.a(G6.d_2.a(G6.d_2.c(OpeningDayAdapter, false)))).a(reader,
            customScalarAdapters)
        3 -> geoLocation = G6.d_2.b(G6.d_2.c(CoordinatesAdapter,
            false)).a(reader, customScalarAdapters)
        4 -> phone = G6.d_2.f.a(reader, customScalarAdapters)
        5 -> {
          // Unrecognised raw values map to UNKNOWN__
          val rawValue = G6.e_2.a(reader, "reader", customScalarAdapters, "customScalarAdapters")
          // Lookup compares rawValue exactly, so a value differing only in case also becomes
          // UNKNOWN__.
          storeType = StoresType.values().find { it.rawValue == rawValue } ?: StoresType.UNKNOWN__
        }
        6 -> services =
            G6.d_2.b(G6.d_2.a(G6.d_2.c(CodeDescriptionAdapter, false))).a(reader,
            customScalarAdapters)
        7 -> distance = G6.d_2.g.a(reader, customScalarAdapters)
        else ->
          return Store(storeId = storeId!!, address = address, openingDays = openingDays,
              geoLocation = geoLocation, phone = phone, storeType = storeType!!, services =
              services, distance = distance)
      }
    }
  }

  @JvmStatic
  fun writeStore(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    `value`: Store
  ) {
    // Field order on write is fixed and differs from nothing in FIELD_NAMES, so output keys follow
    // that list.
    writer.J1("id")
    // Writes the id, then the "address" field name
    ToStringHelper.writeValueAndName(value.storeId, G6.d_2.b, writer, customScalarAdapters,
        "address")
    G6.d_2.b(G6.d_2.c(AddressAdapter2, false)).b(writer, customScalarAdapters, value.address)
    writer.J1("openingDays")
    G6.d_2.b(G6.d_2.a(G6.d_2.a(G6.d_2.c(OpeningDayAdapter, false)))).b(writer,
        customScalarAdapters, value.openingDays)
    writer.J1("geoLocation")
    G6.d_2.b(G6.d_2.c(CoordinatesAdapter, false)).b(writer,
        customScalarAdapters, value.geoLocation)
    writer.J1("phone")
    G6.d_2.f.b(writer, customScalarAdapters, value.phone)
    writer.J1("storeType")
    // UNKNOWN__ is written with its own rawValue, so an unrecognised value read earlier is not
    // written back unchanged.
    writer.S2(value.storeType.rawValue)
    writer.J1("services")
    G6.d_2.b(G6.d_2.a(G6.d_2.c(CodeDescriptionAdapter,
        false))).b(writer, customScalarAdapters, value.services)
    writer.J1("distance")
    G6.d_2.g.b(writer, customScalarAdapters, value.distance)
  }
}
