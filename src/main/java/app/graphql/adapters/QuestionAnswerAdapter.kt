/*
 * Reads and writes a targeted offer challenge answer made of an integer id and two strings, label
 * and answer. fromJson matches names in any order until none remain, and toJson writes them back
 * as id, label, answer.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import app.graphql3.TargetedOfferChallengeQuery.Answer as TargetedOfferAnswer

object QuestionAnswerAdapter : com.apollographql.apollo3.api.Adapter<TargetedOfferAnswer> {
  val RESPONSE_FIELDS = listOf("id", "label", "answer")

  override fun fromJson(reader: com.apollographql.apollo3.api.json.JsonReader, customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters): TargetedOfferAnswer {
    var id: Int? = null
    var label: String? = null
    var answer: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> label = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> answer = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required, so if any one is missing, its local stays null and its !!
    // throws NullPointerException, and no partly filled Answer is built.
    return TargetedOfferAnswer(
        id = id!!,
        label = label!!,
        answer = answer!!
    )
  }

  override fun toJson(
    writer: com.apollographql.apollo3.api.json.JsonWriter,
    customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
    value: TargetedOfferAnswer
  ) {
    writer.name("id")
    IntAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("label")
    StringAdapter.toJson(writer, customScalarAdapters, value.label)
    writer.name("answer")
    StringAdapter.toJson(writer, customScalarAdapters, value.answer)
  }
}
