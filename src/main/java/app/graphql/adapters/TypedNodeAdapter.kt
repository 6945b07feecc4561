/*
 * Reads a target object that carries a __typename plus fields handled by TargetDataAdapter.
 * fromJson first scans for __typename, then rewinds so TargetDataAdapter reads the same object
 * from its start, which means the reader must support rewind. toJson writes __typename and then
 * lets TargetDataAdapter add its fields to the same object.
 */
package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery.LargeHorizontalTarget
import com.apollographql.apollo3.api.StringAdapter

object TypedNodeAdapter : Adapter<LargeHorizontalTarget> {
  val fieldNames: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LargeHorizontalTarget {
    var __typename: String? = null
    while(true) {
      when (reader.selectName(fieldNames)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters) as String
        else -> break
      }
    }
    // The name loop has already consumed fields, so without this rewind TargetDataAdapter would
    // miss them.
    reader.rewind()
    val targetData = TargetDataAdapter.fromJson(reader, customScalarAdapters)
    // __typename is checked only here, after TargetDataAdapter has run, so a missing typename
    // throws NullPointerException at this point.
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
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }
}
