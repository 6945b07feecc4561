/*
 * Converts between JSON and the Store model, field by field, using the names in FIELD_NAMES.
 * fromJson gathers each recognised field into a local and builds Store once the reader reports no
 * further listed field. toJson writes every field, nulls included, in the same order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.model4.StoresType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object StoreAdapter : com.apollographql.apollo3.api.Adapter<Store> {
  /**
   * Each name's position here is the index matched in fromJson's when, so reordering the list
   * means renumbering those branches.
   */
  val FIELD_NAMES = listOf("id", "address", "openingDays", "geoLocation", "phone",
      "storeType", "services", "distance")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): Store {
    var storeId: Int? = null
    var address: Store.Address? = null
    var openingDays: List<List<Store.OpeningDay>>? = null
    var geoLocation: Store.GeoLocation? = null
    var phone: String? = null
    var storeType: StoresType? = null
    var services: List<Store.Service>? = null
    var distance: Double? = null
    while (true) {
      // At the end of the object selectName gives an index outside 0..7, which reaches the else
      // branch; id and storeType must have been read by then, or the !! throws.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> storeId = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> address = AddressAdapter2.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // The two list wrappers give a list of lists of OpeningDay, and the outer nullable lets
        // the whole value be JSON null.
        2 -> openingDays =
            OpeningDayAdapter.obj(false).list().list().nullable().fromJson(reader,
            customScalarAdapters)
        3 -> geoLocation = CoordinatesAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        4 -> phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> {
          // Unrecognised raw values map to UNKNOWN__
          val rawValue = reader.nextString()!!
          storeType = StoresType.values().find { it.rawValue == rawValue } ?: StoresType.UNKNOWN__
        }
        // The services list as a whole may be null, but its entries are not wrapped in nullable.
        6 -> services =
            CodeDescriptionAdapter.obj(false).list().nullable().fromJson(reader,
            customScalarAdapters)
        7 -> distance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else ->
          return Store(id = storeId!!, address = address, openingDays = openingDays,
              geoLocation = geoLocation, phone = phone, storeType = storeType!!, services =
              services, distance = distance)
      }
    }
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    `value`: Store
  ) {
    // No beginObject or endObject is written here; the caller supplies the enclosing object.
    writer.name("id")
    // Writes the id, then the "address" field name
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("address")
    AddressAdapter2.obj(false).nullable().toJson(writer, customScalarAdapters, value.address)
    writer.name("openingDays")
    OpeningDayAdapter.obj(false).list().list().nullable().toJson(writer,
        customScalarAdapters, value.openingDays)
    writer.name("geoLocation")
    CoordinatesAdapter.obj(false).nullable().toJson(writer,
        customScalarAdapters, value.geoLocation)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("storeType")
    // storeType is written as its raw string, so a value read as UNKNOWN__ is written back as
    // UNKNOWN__'s raw value, not the original string.
    writer.value(value.storeType.rawValue)
    writer.name("services")
    CodeDescriptionAdapter.obj(false).list().nullable().toJson(writer, customScalarAdapters, value.services)
    writer.name("distance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.distance)
  }
}
