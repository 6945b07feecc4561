package app.ixnobex

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

/**
 * Despite its name, this adapter maps the first and last name object; both fields may be null.
 */
object PaginationArgsAdapter: b_2<PersonalDetails.Name2> {
  val fieldNames = listOf("first", "last")

  override fun a(reader: f_2, customScalarAdapters: p_2): PersonalDetails.Name2 {
    var first: String? = null
    var last: String? = null
    while(true) {
      // Any index other than 0 or 1 means the object is finished.
      when (reader.y4(fieldNames)) {
        0 -> first = d_2.f.a(reader, customScalarAdapters)
        1 -> last = d_2.f.a(reader, customScalarAdapters)
        else -> {
          return PersonalDetails.Name2(
            first,
            last,
          )
        }
      }
    }
  }

  override fun b(writer: g_2, customScalarAdapters: p_2, value: PersonalDetails.Name2) {
    writer.J1("first")
    d_2.f.b(writer, customScalarAdapters, value.first)
    writer.J1("last")
    d_2.f.b(writer, customScalarAdapters, value.last)
  }
}
