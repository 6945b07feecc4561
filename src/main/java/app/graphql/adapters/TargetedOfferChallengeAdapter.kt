package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferChallenge
import app.graphql3.TargetedOfferChallengeQuery.TargetedOfferData

public object TargetedOfferChallengeAdapter : Adapter<TargetedOfferData> {
  /**
   * The single key maps to index 0 in fromJson.
   */
  public val responseNames: List<String> = listOf(
    "targetedOfferChallenge",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      TargetedOfferData {
    var _targetedOfferChallenge: TargetedOfferChallenge? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // The challenge is optional; a null or absent value gives TargetedOfferData with a null
        // field.
        0 -> _targetedOfferChallenge = Adapters.nullable(Adapters.obj(QuestionAdapter)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return TargetedOfferData(
      targetedOfferChallenge = _targetedOfferChallenge
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: TargetedOfferData,
  ) {
    // The name is always written, with a JSON null when the challenge is absent.
    writer.name("targetedOfferChallenge")
    Adapters.nullable(Adapters.obj(QuestionAdapter)).toJson(writer, customScalarAdapters, value.targetedOfferChallenge)
  }
}
