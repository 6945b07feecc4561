/*
 * Converts a targeted offer challenge, made of an id, a question text and a list of answer
 * objects, between JSON and TargetedOfferChallenge. QuestionAnswerAdapter handles the answers
 * element by element through obj(false).list(), so this adapter only deals with the three
 * top-level keys. Every field is required.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.TargetedOfferChallengeQuery.Answer as QuestionAnswer
import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferChallenge

internal object QuestionAdapter : Adapter<TargetedOfferChallenge> {
   private val FIELD_NAMES: List<String> = listOf(
      "id",
      "question",
      "answers"
   )

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TargetedOfferChallenge {
      var _id: Int? = null
      var _question: String? = null
      var _answers: List<QuestionAnswer>? = null
      while (true) {
         when (reader.selectName(FIELD_NAMES)) {
            0 -> _id = IntAdapter.fromJson(reader, customScalarAdapters)
            1 -> _question = StringAdapter.fromJson(reader, customScalarAdapters)
            // QuestionAnswerAdapter reads each array element as an object. An empty array gives an
            // empty list, which passes the !! check below.
            2 -> _answers = QuestionAnswerAdapter.obj(false).list().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }
      // If any of the three keys is missing, its variable stays null and the matching !! throws.
      return TargetedOfferChallenge(
        _id!!,
        _question!!,
        _answers!!
      )
   }

   override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: TargetedOfferChallenge,
   ) {
      writer.name("id")
      IntAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("question")
      StringAdapter.toJson(writer, customScalarAdapters, value.question)

      writer.name("answers")
      // Writes answers as an array of objects using the same adapter chain as reading, so a value
      // read by fromJson serializes to the same shape.
      QuestionAnswerAdapter.obj(false).list().toJson(writer, customScalarAdapters, value.answers)
   }
}
