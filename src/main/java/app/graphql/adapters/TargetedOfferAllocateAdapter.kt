/*
 * Reads and writes the data returned by the AllocateTargetedOffer mutation: one required
 * targetedOfferAllocate object, parsed and written through ErrorResponseAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.AllocateTargetedOfferMutation.Data as AllocateTargetedOfferData
import app.graphql3.AllocateTargetedOfferMutation.TargetedOfferAllocate
import com.apollographql.apollo3.api.obj

public object TargetedOfferAllocateAdapter : Adapter<AllocateTargetedOfferData> {
  public val responseNames: List<String> = listOf(
    "targetedOfferAllocate",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      AllocateTargetedOfferData {
    var _targetedOfferAllocate: TargetedOfferAllocate? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // There is no nullable() wrapper here, so the field is expected to hold a JSON object
        // rather than null.
        0 -> _targetedOfferAllocate = ErrorResponseAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If the mutation result omits the field, the !! throws, so callers never receive data without
    // an allocation result.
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
    ErrorResponseAdapter.obj().toJson(writer, customScalarAdapters, value.targetedOfferAllocate)
  }
}
