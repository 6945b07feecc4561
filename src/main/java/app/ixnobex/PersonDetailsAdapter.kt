package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import app.adapters.WidgetEnumAdapter
import app.model4.Gender

/**
 * Reads personal details; every field is optional, so a missing field leaves null.
 */
object PersonDetailsAdapter: b_2<PersonalDetails> {
  val fieldNames = listOf("address", "dateOfBirth", "emailAddress", "gender", "name", "phoneNumber")
  override fun a(reader: f_2, customScalarAdapters: p_2): PersonalDetails {
    return read(reader, customScalarAdapters)
  }

  fun read(reader: f_2, customScalarAdapters: p_2): PersonalDetails {
    var address: PersonalDetails.Address2? = null
    var dateOfBirth: String? = null
    var emailAddress: String? = null
    var gender: Gender? = null
    var name: PersonalDetails.Name2? = null
    var phoneNumber: String? = null
    while(true) {
      when (reader.y4(fieldNames)) {
        // Address and name are nested objects handled by their own adapters.
        0 -> address = d_2.b(d_2.c(AddressAdapter, true)).a(reader, customScalarAdapters)
        1 -> dateOfBirth = d_2.f.a(reader, customScalarAdapters)
        2 -> emailAddress = d_2.b(d_2.a).a(reader, customScalarAdapters)
        // Gender goes through the shared enum adapter, wrapped to allow null.
        3 -> gender = d_2.b(WidgetEnumAdapter).a(reader, customScalarAdapters)
        4 -> name = d_2.b(d_2.c(PaginationArgsAdapter, false)).a(reader, customScalarAdapters)
        5 -> phoneNumber = d_2.b(d_2.a).a(reader, customScalarAdapters)
        else -> {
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
}
