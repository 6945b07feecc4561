package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery

object TypedNodeAdapter3 : Adapter<FetchMyAhLaneEntryPointsQuery.CardExtendedTarget> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): FetchMyAhLaneEntryPointsQuery.CardExtendedTarget {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() hands the whole object to TargetDataAdapter, including fields the loop skipped.
    val targetData = TargetDataAdapter.fromJson(reader.rewind(), customScalarAdapters)
    return FetchMyAhLaneEntryPointsQuery.CardExtendedTarget(
      typename = typename!!,
      targetData = targetData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMyAhLaneEntryPointsQuery.CardExtendedTarget) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Target data fields follow "__typename" inside the same object.
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }
}
