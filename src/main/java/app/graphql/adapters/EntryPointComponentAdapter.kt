package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery.Data
import app.graphql3.FetchMyLaneEntryPointsQuery.EntryPointComponent

/**
 * Reads the query data whose only field, "entryPointComponent", may be null.
 */
internal object EntryPointComponentAdapter : Adapter3<Data> {
  val FIELD_NAMES = listOf<String>("entryPointComponent")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Data {
    var __entryPointComponent : EntryPointComponent? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Wrapping in nullable turns a JSON null into null before EntryPointsAdapter would see it.
        0 -> __entryPointComponent = Adapters.nullable(Adapters.obj(EntryPointsAdapter, false)).read(reader, customScalarAdapters)
        else -> break
      }
    }
  // No !! here, so a missing field also gives null rather than throwing.
  return Data(entryPointComponent = __entryPointComponent, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("entryPointComponent")
    Adapters.nullable(Adapters.obj(EntryPointsAdapter, false)).write(writer, customScalarAdapters, value.entryPointComponent)
  }
}
