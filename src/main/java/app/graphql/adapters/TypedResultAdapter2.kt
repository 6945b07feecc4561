/*
 * Converts a horizontal target of the lane entry points query between JSON and
 * FetchMyLaneEntryPointsQuery.RegularHorizontalTarget. fromJson reads __typename, rewinds, and
 * passes the same object to TargetDataAdapter. toJson writes __typename and then the target data
 * into that same object.
 */
package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import app.graphql3.FetchMyLaneEntryPointsQuery
import com.apollographql.apollo3.api.StringAdapter

class TypedResultAdapter2 internal constructor() :
    Adapter<FetchMyLaneEntryPointsQuery.RegularHorizontalTarget> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      FetchMyLaneEntryPointsQuery.RegularHorizontalTarget {
    var __typename: String? = null
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind() returns the reader to the start of the object, which the loop has moved through.
    // Unlike a type-conditioned read, no check runs here, so TargetDataAdapter reads every object.
    reader.rewind()
    val targetData = TargetDataAdapter.fromJson(reader, customScalarAdapters)
    // A missing __typename throws NullPointerException at the !!.
    return FetchMyLaneEntryPointsQuery.RegularHorizontalTarget(
      __typename = __typename!!,
      targetData = targetData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      value: FetchMyLaneEntryPointsQuery.RegularHorizontalTarget) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // No field name precedes this call, so the target data's fields are written into the object
    // that already holds __typename.
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }

  companion object {
    val instance: TypedResultAdapter2 = TypedResultAdapter2()

    /**
     * Only __typename is listed, because the target data fields are read by TargetDataAdapter
     * after the rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }
}
