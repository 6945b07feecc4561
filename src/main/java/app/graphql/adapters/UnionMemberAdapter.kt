/*
 * Reads and writes the RegularVerticalTarget member of the my-lane entry points query as one JSON
 * object shared by two readers. This adapter takes __typename, and then TargetDataAdapter reads
 * the same object for the fragment fields. The rewind between the two steps lets the second reader
 * start from the beginning of that object.
 */
package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery.RegularVerticalTarget
import com.apollographql.apollo3.api.StringAdapter

internal object UnionMemberAdapter : Adapter<RegularVerticalTarget> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegularVerticalTarget {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The remaining fields of the same object are read by the fragment's adapter
    reader.rewind()
    // The fragment result is stored exactly as returned, with no non-null assertion, while
    // typename must be present.
    val targetData = TargetDataAdapter.fromJson(reader, customScalarAdapters)

    return RegularVerticalTarget(
      typename = typename!!,
      targetData = targetData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegularVerticalTarget) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // No name is written before this call, so the fragment's fields go into the same JSON object
    // right after __typename.
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }
}
