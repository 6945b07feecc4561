package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.AllocateTargetedOfferMutation.AllocateTargetedOfferData
import app.graphql3.AllocateTargetedOfferMutation.TargetedOfferAllocate

public object TargetedOfferAllocateAdapter : Adapter<AllocateTargetedOfferData> {
  /**
   * The single key maps to index 0 in fromJson.
   */
  public val responseNames: List<String> = listOf(
    "targetedOfferAllocate",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      AllocateTargetedOfferData {
    var _targetedOfferAllocate: TargetedOfferAllocate? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // Not wrapped in nullable, so a null value is not accepted here.
        0 -> _targetedOfferAllocate = Adapters.obj(ErrorResponseAdapter).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing targetedOfferAllocate key throws through !!, so every response must carry it.
    return AllocateTargetedOfferData(
      targetedOfferAllocate = _targetedOfferAllocate!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AllocateTargetedOfferData,
  ) {
    writer.name("targetedOfferAllocate")
    Adapters.obj(ErrorResponseAdapter).toJson(writer, customScalarAdapters, value.targetedOfferAllocate)
  }
}
