package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.MilesCharitiesQuery

@Suppress("UNCHECKED_CAST")
public object EndStartAdapter : Adapter3<MilesCharitiesQuery.ValidityPeriod> {
  public val RESPONSE_NAMES: List<String> = listOf(
    "end",
    "start"
  )

  /**
   * Both bounds are read as untyped values through anyAdapter, so their JSON type is kept as
   * received.
   */
  public override fun readFrom(reader: JsonReader2,
      customScalarAdapters: CustomScalarAdapters): MilesCharitiesQuery.ValidityPeriod {
    var end: Any? = null
    var start: Any? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> end = Adapters.anyAdapter.readFrom(reader, customScalarAdapters)
        1 -> start = Adapters.anyAdapter.readFrom(reader, customScalarAdapters)
        else -> break
      }
    }

    // Throws if either "end" or "start" is missing or null.
    return MilesCharitiesQuery.ValidityPeriod(
      end = end!!,
      start = start!!
    )
  }

  public override fun writeTo(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: MilesCharitiesQuery.ValidityPeriod,
  ) {
    // "end" is written before "start", in the same order as RESPONSE_NAMES.
    writer.name("end")
    Adapters.anyAdapter.writeTo(writer, customScalarAdapters, value.end)
    writer.name("start")
    Adapters.anyAdapter.writeTo(writer, customScalarAdapters, value.start)
  }
}
