package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter

/**
 * Both fields are required; toJson writes them in the order fromJson expects.
 */
internal object MutationPollingAdapter : Adapter3<Poll> {
  private val fieldNames = listOf(
    "mutationId",
    "pollIntervalInMs"
  )

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Poll {
    var mutationId: String? = null
    var pollIntervalInMs: Int? = null

    // Fields may arrive in any order; selectName returns the index into fieldNames.
    loop@ while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> {
          mutationId = Adapters.stringAdapter.fromJson(reader, customScalarAdapters)
        }
        1 -> {
          pollIntervalInMs = Adapters.intAdapter.fromJson(reader, customScalarAdapters)
        }
        else -> break@loop
      }
    }

    // Throws if either field was absent, so a partial object never yields a Poll.
    return Poll(mutationId = mutationId!!, pollIntervalInMs = pollIntervalInMs!!)
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Poll
  ) {
    writer.name("mutationId")
    Adapters.stringAdapter.toJson(writer, customScalarAdapters, value.mutationId)
    writer.name("pollIntervalInMs")
    Adapters.intAdapter.toJson(writer, customScalarAdapters, value.pollIntervalInMs)
  }
}
