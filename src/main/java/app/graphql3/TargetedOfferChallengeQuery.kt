/*
 * Describes a GraphQL query that takes one Int programId and reads back a challenge with its
 * question and list of answers. serializeVariables writes programId under the same name the
 * document declares, and TargetedOfferChallengeAdapter parses the reply into TargetedOfferData.
 * That holds a nullable TargetedOfferChallenge, which owns a list of Answer values; the nested
 * classes compare and hash by all their fields, and the query itself by programId alone.
 */
package app.graphql3

import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.TargetedOfferChallengeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * GraphQL query that loads the challenge question and answers of a targeted offer program.
 */
class TargetedOfferChallengeQuery(
  val programId: Int
) : Query<TargetedOfferChallengeQuery.TargetedOfferData> {

  /**
   * Root of the compiled selection: a field named data of object type Query.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", ObjectType.Builder("Query").build()).build()

  override fun adapter(): Adapter<TargetedOfferData> = TargetedOfferChallengeAdapter.obj(false)

  /**
   * ${'$'} yields a literal dollar sign so $programId reaches the server as a GraphQL variable
   * instead of being expanded by Kotlin; the variable is declared Int!, matching the non-null
   * Kotlin Int.
   */
  override fun document(): String = "query TargetedOfferChallenge(${'$'}programId: Int!) { targetedOfferChallenge(programId: ${'$'}programId) { id question answers { id label answer } } }"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The name goes first, then the value; the key must equal the variable name in document().
    writer.name("programId")
    // IntAdapter writes programId as a JSON number.
    IntAdapter.toJson(writer, customScalarAdapters, programId)
  }

  /**
   * Queries with the same programId are equal whatever the instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TargetedOfferChallengeQuery) return false
    return programId == other.programId
  }

  /**
   * The Int itself is the hash, so programId 42 hashes to 42 and equal queries always hash alike.
   */
  override fun hashCode(): Int = programId

  override fun id(): String = "e35bd24c6e3e750873df973898e5acbd7e9c55c2b71280c18b11100f302b1af0"

  override fun name(): String = "TargetedOfferChallenge"

  override fun toString(): String = "TargetedOfferChallengeQuery(programId=$programId)"

  class Answer(
    val id: Int,
    val label: String,
    val answer: String
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Answer) return false
      if (id != other.id) return false
      if (label != other.label) return false
      if (answer != other.answer) return false
      return true
    }

    /**
     * Starts from id itself; for id 3 the steps are 3, then 93 + label.hashCode(), then that times
     * 31 plus answer.hashCode().
     */
    override fun hashCode(): Int {
      var result = id
      result = 31 * result + label.hashCode()
      result = 31 * result + answer.hashCode()
      return result
    }

    override fun toString(): String = "Answer(id=$id, label=$label, answer=$answer)"
  }

  /**
   * targetedOfferChallenge is nullable, and a null value hashes to 0.
   */
  class TargetedOfferData(
    val targetedOfferChallenge: TargetedOfferChallenge?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TargetedOfferData) return false
      if (targetedOfferChallenge != other.targetedOfferChallenge) return false
      return true
    }

    override fun hashCode(): Int = targetedOfferChallenge?.hashCode() ?: 0

    override fun toString(): String = "Data(targetedOfferChallenge=$targetedOfferChallenge)"
  }

  class TargetedOfferChallenge(
    val id: Int,
    val question: String,
    val answers: List<Answer>
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is TargetedOfferChallenge) return false
      if (id != other.id) return false
      if (question != other.question) return false
      // List equality compares answers element by element in order, so the same answers in another
      // order make two challenges unequal.
      if (answers != other.answers) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id
      result = 31 * result + question.hashCode()
      result = 31 * result + answers.hashCode()
      return result
    }

    override fun toString(): String = "TargetedOfferChallenge(id=$id, question=$question, answers=$answers)"
  }
}
