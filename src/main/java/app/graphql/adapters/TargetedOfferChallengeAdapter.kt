/*
 * Converts the top-level data of TargetedOfferChallengeQuery, which holds one optional challenge
 * object that QuestionAdapter parses and writes.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferChallenge
import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferData
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object TargetedOfferChallengeAdapter : Adapter<TargetedOfferData> {
  public val responseNames: List<String> = listOf(
    "targetedOfferChallenge",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      TargetedOfferData {
    var _targetedOfferChallenge: TargetedOfferChallenge? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // Wrapping in obj() and then nullable() lets the field be either a JSON object or null,
        // and a null leaves the challenge null.
        0 -> _targetedOfferChallenge = QuestionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent field is also accepted and gives null, since no !! is applied here.
    return TargetedOfferData(
      targetedOfferChallenge = _targetedOfferChallenge
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TargetedOfferData,
  ) {
    // The name is always written, followed by either the object or a JSON null.
    writer.name("targetedOfferChallenge")
    QuestionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.targetedOfferChallenge)
  }
}
