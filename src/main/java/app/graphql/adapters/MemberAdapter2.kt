package app.graphql.adapters

import app.graphql3.CheckIsPhoneVerifiedQuery.Data
import app.graphql3.CheckIsPhoneVerifiedQuery.Member2

/**
 * Top-level Data for the phone check; member may be null.
 */
object MemberAdapter2 : G6.b_2<Data> {
  val RESPONSE_FIELDS = listOf("member")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): Data {
    var member: Member2? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        // The nullable wrapper lets a null member read as null instead of failing.
        0 -> member = G6.d_2.b(G6.d_2.c(PhoneNumberVerifiedAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
        member = member
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: Data
  ) {
    writer.J1("member")
    G6.d_2.b(G6.d_2.c(PhoneNumberVerifiedAdapter, false)).b(writer, customScalarAdapters, value.member)
  }
}
