/*
 * Reads a card target whose fields come from a fragment. fromJson takes __typename, rewinds the
 * reader to the start of the same object, and lets TargetDataAdapter read that object again for
 * the fragment data. toJson writes __typename and then lets TargetDataAdapter write its fields
 * into the same open object.
 */
package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyAhLaneEntryPointsQuery
import com.apollographql.apollo3.api.StringAdapter

object TypenameFragmentAdapter7 : Adapter<FetchMyAhLaneEntryPointsQuery.CardTarget> {
  val RESPONSE_KEYS = listOf("__typename")
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FetchMyAhLaneEntryPointsQuery.CardTarget {
    var typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind works only on a reader that holds the current object in memory, such as the buffered
    // reader that obj(true) supplies. Without it, the second read of this object cannot happen.
    reader.rewind()
    // The fragment fields of the same object are read by the fragment adapter
    val condition = TargetDataAdapter.fromJson(reader, customScalarAdapters)
    // typename!! throws if the object had no __typename key.
    return FetchMyAhLaneEntryPointsQuery.CardTarget(
      typename = typename!!,
      targetData = condition,
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FetchMyAhLaneEntryPointsQuery.CardTarget) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    val condition = value.targetData
    TargetDataAdapter.toJson(writer, customScalarAdapters, condition)
  }
}
