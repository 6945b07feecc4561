/*
 * Converts the JSON form of PersonalDetails, which has six optional fields, to the model and back.
 * Nested values are delegated: address goes to AddressAdapter in buffered form, name goes to
 * PaginationArgsAdapter unbuffered, and gender goes to WidgetEnumAdapter. Every delegate is
 * wrapped in nullable(), so a JSON null passes through as a Kotlin null. fromJson only forwards to
 * read, and toJson writes all six keys in the same order as fieldNames.
 */
package app.ixnobex

import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.adapters.WidgetEnumAdapter
import app.model4.Gender

object PersonDetailsAdapter: Adapter<PersonalDetails> {
  /**
   * This order fixes the selectName indices 0 to 5 that the when branches in read use.
   */
  val fieldNames = listOf("address", "dateOfBirth", "emailAddress", "gender", "name", "phoneNumber")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalDetails {
    return read(reader, customScalarAdapters)
  }

  fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonalDetails {
    var address: PersonalDetails.Address? = null
    var dateOfBirth: String? = null
    var emailAddress: String? = null
    var gender: Gender? = null
    var name: PersonalDetails.Name? = null
    var phoneNumber: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        // obj(true) reads the address object into a buffer before AddressAdapter parses it, while
        // name at index 4 is read straight from the stream.
        0 -> address = AddressAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> dateOfBirth = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> emailAddress = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
        3 -> gender = WidgetEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        4 -> name = PaginationArgsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        5 -> phoneNumber = StringAdapter.nullable().fromJson(reader, customScalarAdapters)
        else -> {
          // No field is required, so each missing one is passed as null, and an empty object gives
          // PersonalDetails with all six values null.
          return PersonalDetails(
            address,
            dateOfBirth,
            emailAddress,
            gender,
            name,
            phoneNumber,
          )
        }
      }
    }
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonalDetails) {
    writer.name("address")
    AddressAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.address)
    writer.name("dateOfBirth")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dateOfBirth)
    writer.name("emailAddress")
    StringAdapter.nullable().toJson(writer, customScalarAdapters, value.emailAddress)
    writer.name("gender")
    WidgetEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.gender)
    writer.name("name")
    PaginationArgsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.name)
    writer.name("phoneNumber")
    StringAdapter.nullable().toJson(writer, customScalarAdapters, value.phoneNumber)
  }
}
