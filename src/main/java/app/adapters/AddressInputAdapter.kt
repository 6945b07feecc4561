/*
 * Turns an AddressPartialInput into the fields of a JSON object for a GraphQL request. It does not
 * read one back. postalCode and countryCode are always written, first and last. street,
 * houseNumber, houseNumberExtra and city are written only when they hold Optional.Present. The
 * method writes only name/value pairs, so the caller must already have opened the enclosing
 * object.
 */
package app.adapters

import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.present
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.model4.AddressPartialInput

object AddressInputAdapter : Adapter<AddressPartialInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddressPartialInput {
      // Reading is not supported, so fromJson always throws.
      throw Exception("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddressPartialInput) {
      writer.name("postalCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
      // An Absent street leaves the key out entirely, while Optional.Present(null) writes
      // "street": null. present() writes only the contents of a Present, so the is-check must come
      // before it.
      if (value.street is Optional.Present) {
        writer.name("street")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.street)
      }
      if (value.houseNumber is Optional.Present) {
        writer.name("houseNumber")
        NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.houseNumber)
      }
      if (value.houseNumberExtra is Optional.Present) {
        writer.name("houseNumberExtra")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.houseNumberExtra)
      }
      if (value.city is Optional.Present) {
        writer.name("city")
        NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.city)
      }
      writer.name("countryCode")
      StringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
    }
}
