package app.graphql.adapters

import app.ixnobex.LinkAdapter2
import app.graphql3.LoyaltyProgramQuery

/**
 * Reads __typename first, then rewinds and hands the whole object to the link fragment adapter.
 */
object TypenameAdapter3 : G6.b_2<LoyaltyProgramQuery.CtaAlternate> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): LoyaltyProgramQuery.CtaAlternate {
    var __typename: String? = null

    while (true) {
      @Suppress("UNCHECKED_CAST")
      when (reader.y4(RESPONSE_NAMES)) {
        // The value is cast to a non-null String, so a null __typename fails here.
        0 -> __typename = G6.d_2.a.a(reader, customScalarAdapters) as String
        else -> break
      }
    }

    // go back to the start of the object so the fragment adapter sees all of its fields
    reader.M()
    // Needs the rewind above, or the fragment would start after the fields already read.
    val ctaContent = LinkAdapter2.fromJson(reader, customScalarAdapters)

    return LoyaltyProgramQuery.CtaAlternate(
      typeName = __typename!!,
      ctaContent = ctaContent
    )
  }

  override fun b(writer: K6.g_2, customScalarAdapters: G6.p_2, value: LoyaltyProgramQuery.CtaAlternate) {
    writer.J1("__typename")
    G6.d_2.a.b(writer, customScalarAdapters, value.typeName)

    // Writes the fragment fields into the same object right after __typename.
    LinkAdapter2.toJson(writer, customScalarAdapters, value.ctaContent)
  }
}
