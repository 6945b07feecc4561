/*
 * Reads the CardExtendedTarget of the lane entry points query by first extracting __typename and
 * then re-reading the same object with TargetDataAdapter, keeping both in one result.
 */
package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery
import com.apollographql.apollo3.api.StringAdapter

object TypedNodeAdapter3 : Adapter<FetchMyAhLaneEntryPointsQuery.CardExtendedTarget> {
  val RESPONSE_NAMES = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMyAhLaneEntryPointsQuery.CardExtendedTarget {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without this rewind, TargetDataAdapter would start after the fields the first loop already
    // consumed.
    reader.rewind()
    // This call must follow the rewind, because both passes share the same reader.
    val targetData = TargetDataAdapter.fromJson(reader, customScalarAdapters)
    return FetchMyAhLaneEntryPointsQuery.CardExtendedTarget(
      typename = typename!!,
      targetData = targetData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMyAhLaneEntryPointsQuery.CardExtendedTarget) {
    writer.name("__typename")
    // Writing __typename first and then letting TargetDataAdapter add its fields puts both parts
    // into a single JSON object, the same shape fromJson reads.
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }
}
