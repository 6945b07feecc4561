package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.BubblesListQuery.Streams1

/**
 * Reads and writes the single nullable "hd" field of Streams1.
 */
internal object HdAdapter : Adapter3<Streams1> {
  val FIELD_NAMES = listOf<String>("hd")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Streams1 {
    var __hd : String? = null
    while (true) {
      // Any result other than index 0 ends the loop, so only "hd" is ever kept.
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __hd = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Stays null when "hd" is absent or JSON null.
  return Streams1(hd = __hd, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Streams1) {
    writer.name("hd")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.hd)
  }
}
