package app.graphql.adapters

import app.ixnobex.TargetDataAdapter
import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery.RegularVerticalTarget

/**
 * Reads a union member that carries only __typename itself and delegates the rest to
 * TargetDataAdapter.
 */
internal object UnionMemberAdapter : Adapter3<RegularVerticalTarget> {
  private val RESPONSE_NAMES = listOf(
    "__typename"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): RegularVerticalTarget {
    var typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> typename = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The remaining fields of the same object are read by the fragment's adapter
    reader.skipValue()
    // targetData is built from the same reader after the typename loop, so the reader position at
    // this point decides what it sees.
    val targetData = TargetDataAdapter.fromJson(reader, customScalarAdapters)

    // typename is required; the !! throws if the key was absent.
    return RegularVerticalTarget(
      typename = typename!!,
      targetData = targetData
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RegularVerticalTarget) {
    writer.name("__typename")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment fields are written into the same object, right after __typename.
    TargetDataAdapter.toJson(writer, customScalarAdapters, value.targetData)
  }
}
