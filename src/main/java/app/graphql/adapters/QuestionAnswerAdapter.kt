package app.graphql.adapters

import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferAnswer

/**
 * Reads one answer option; id, label and answer must all be present.
 */
object QuestionAnswerAdapter : G6.b_2<TargetedOfferAnswer> {
  val RESPONSE_FIELDS = listOf("id", "label", "answer")

  override fun a(reader: K6.f_2, customScalarAdapters: G6.p_2): TargetedOfferAnswer {
    var id: Int? = null
    var label: String? = null
    var answer: String? = null
    while (true) {
      when (reader.y4(RESPONSE_FIELDS)) {
        0 -> id = G6.d_2.b.a(reader, customScalarAdapters)
        1 -> label = G6.d_2.a.a(reader, customScalarAdapters)
        2 -> answer = G6.d_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // The !! turns any absent field into a NullPointerException rather than an empty answer.
    return TargetedOfferAnswer(
        id = id!!,
        label = label!!,
        answer = answer!!
    )
  }

  override fun b(
    writer: K6.g_2,
    customScalarAdapters: G6.p_2,
    value: TargetedOfferAnswer
  ) {
    writer.J1("id")
    G6.d_2.b.b(writer, customScalarAdapters, value.id)
    writer.J1("label")
    G6.d_2.a.b(writer, customScalarAdapters, value.label)
    writer.J1("answer")
    G6.d_2.a.b(writer, customScalarAdapters, value.answer)
  }
}
