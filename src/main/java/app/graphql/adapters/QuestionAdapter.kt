package app.graphql.adapters

import G6.b_2
import G6.d_2
import G6.p_2
import K6.f_2
import K6.g_2
import app.graphql3.TargetedOfferChallengeQuery.QuestionAnswer
import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferChallenge

internal object QuestionAdapter : b_2<TargetedOfferChallenge> {
   private val FIELD_NAMES: List<String> = listOf(
      "id",
      "question",
      "answers"
   )

   override fun a(reader: f_2, customScalarAdapters: p_2): TargetedOfferChallenge {
      var _id: Int? = null
      var _question: String? = null
      var _answers: List<QuestionAnswer>? = null
      while (true) {
         when (reader.y4(FIELD_NAMES)) {
            0 -> _id = d_2.b.a(reader, customScalarAdapters)
            1 -> _question = d_2.a.a(reader, customScalarAdapters)
            // Each element of answers goes through QuestionAnswerAdapter. An empty list is
            // accepted.
            2 -> _answers = d_2.a(d_2.c(QuestionAnswerAdapter, false)).a(reader, customScalarAdapters)
            else -> break
         }
      }
      // All three fields are required; a missing id, question or answers key throws here.
      return TargetedOfferChallenge(
        _id!!,
        _question!!,
        _answers!!
      )
   }

   override fun b(
      writer: g_2,
      customScalarAdapters: p_2,
      `value`: TargetedOfferChallenge,
   ) {
      writer.J1("id")
      d_2.b.b(writer, customScalarAdapters, value.id)

      writer.J1("question")
      d_2.a.b(writer, customScalarAdapters, value.question)

      writer.J1("answers")
      // This uses the same wrapping as the read, so written answers can be read back unchanged.
      d_2.a(d_2.c(QuestionAnswerAdapter, false)).b(writer, customScalarAdapters, value.answers)
   }
}
