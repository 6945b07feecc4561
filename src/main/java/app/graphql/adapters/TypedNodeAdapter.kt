package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery.LargeHorizontalTarget

/**
 * Adapter for LargeHorizontalTarget; keeps __typename and parses the whole object again through
 * TargetDataAdapter.
 */
object TypedNodeAdapter : Adapter3<LargeHorizontalTarget> {
  val fieldNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): LargeHorizontalTarget {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // The rewind returns the reader to the start of the object, so TargetDataAdapter sees every
    // field, including those skipped above.
    reader.rewind()
    val targetData = TargetDataAdapter.fromJson(reader, customScalarAdapters)
    return LargeHorizontalTarget(
        __typename = __typename!!,
        targetData = targetData
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LargeHorizontalTarget,
  ) {
    writer.name("__typename")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The TargetDataAdapter fields are written after __typename, into the same JSON object.
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }
}
