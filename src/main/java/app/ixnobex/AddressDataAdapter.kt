/*
 * Converts AddressData to and from Apollo JSON. fromJson reads the fields in whatever order they
 * arrive, matching each name by its index in RESPONSE_NAMES, and any field absent from the object
 * stays null. toJson writes all six names in a fixed order, with null values included. The index
 * in each when branch must match the position of its name in RESPONSE_NAMES.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable

object AddressDataAdapter : com.apollographql.apollo3.api.Adapter<AddressData> {
    override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): AddressData {
      var city: String? = null
      var countryCode: String? = null
      var houseNumber: Int? = null
      var houseNumberExtra: String? = null
      var postalCode: String? = null
      var street: String? = null
      // Any index outside 0..5 ends the loop, and the reader gives -1 once the object has no names
      // left.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> houseNumber = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> houseNumberExtra = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter.nullable() behaves like NullableStringAdapter here: JSON null becomes
          // null, and anything else is read as a string.
          4 -> postalCode = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Named arguments put houseNumber and houseNumberExtra in the right slots, even though the
      // constructor declares houseNumberExtra first.
      return AddressData(
        city = city,
        countryCode = countryCode,
        houseNumber = houseNumber,
        houseNumberExtra = houseNumberExtra,
        postalCode = postalCode,
        street = street
      )
    }

    override fun toJson(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters, value: AddressData) {
      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
      writer.name("countryCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
      writer.name("houseNumber")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.houseNumber)
      writer.name("houseNumberExtra")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.houseNumberExtra)
      writer.name("postalCode")
      StringAdapter.nullable().toJson(writer, customScalarAdapters, value.postalCode)
      writer.name("street")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
    }

    /**
     * This order sets the indices that selectName returns: city is 0 and street is 5.
     */
    val RESPONSE_NAMES: List<String> = listOf("city", "countryCode", "houseNumber", "houseNumberExtra", "postalCode", "street")
  }
