package consent.communication

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2

object CommunicationConsentCategoryAdapter : b_2<CommunicationConsentCategory> {
  val RESPONSE_NAMES: List<String> = listOf<String>(
    "topics",
    "groups"
  )

  /**
   * Reads fields in any order until the selector returns an index outside RESPONSE_NAMES, which
   * ends the object.
   */
  fun fromJson(reader: f_2, customScalarAdapters: p_2):
      CommunicationConsentCategory {
    var topics: List<CommunicationConsentCategory.Topic>? = null
    var groups: List<CommunicationConsentCategory.Group>? = null
    while (true) {
      // Both the topic and group lists are required; a response missing either fails at the
      // non-null assertion below.
      when (reader.y4(RESPONSE_NAMES)) {
        // Topic items go through the wrapper flagged true, unlike groups, so each topic object is
        // read alongside its nested topic fields.
        0 -> topics =
            d_2.a(d_2.c(TopicAdapter, true)).a(reader,
            customScalarAdapters)
        1 -> groups = d_2.a(d_2.c(GroupAdapter, false)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws a NullPointerException if either field was absent rather than defaulting to an empty
    // list.
    return CommunicationConsentCategory(topics!!, groups!!)
  }

  fun toJson(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentCategory
  ) {
    // Writes keys in RESPONSE_NAMES order, using the same wrappers the reader uses, so output
    // reads back through fromJson.
    writer.J1("topics")
    d_2.a(d_2.c(TopicAdapter, true)).b(writer, customScalarAdapters,
        value.topics)
    writer.J1("groups")
    d_2.a(d_2.c(GroupAdapter, false)).b(writer, customScalarAdapters, value.groups)
  }

  override fun a(reader: f_2, customScalarAdapters: p_2): CommunicationConsentCategory =
      fromJson(reader, customScalarAdapters)

  override fun b(
    writer: g_2,
    customScalarAdapters: p_2,
    `value`: CommunicationConsentCategory
  ) {
    toJson(writer, customScalarAdapters, value)
  }
}
