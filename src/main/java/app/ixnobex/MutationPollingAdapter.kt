/*
 * Maps Poll to and from a JSON object with mutationId and pollIntervalInMs. fromJson fills two
 * nullable locals in whatever order the fields appear, then requires both. toJson writes them back
 * in list order.
 */
package app.ixnobex

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter

internal object MutationPollingAdapter : Adapter<Poll> {
  /**
   * Index 0 is mutationId and 1 is pollIntervalInMs, matching the when branches.
   */
  private val fieldNames = listOf(
    "mutationId",
    "pollIntervalInMs"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Poll {
    var mutationId: String? = null
    var pollIntervalInMs: Int? = null

    // A later duplicate of a name overwrites the earlier value.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          mutationId = StringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          pollIntervalInMs = IntAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // Both fields are required: if either one is absent, the !! throws.
    return Poll(mutationId = mutationId!!, pollIntervalInMs = pollIntervalInMs!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Poll
  ) {
    writer.name("mutationId")
    StringAdapter.toJson(writer, customScalarAdapters, value.mutationId)
    writer.name("pollIntervalInMs")
    IntAdapter.toJson(writer, customScalarAdapters, value.pollIntervalInMs)
  }
}
