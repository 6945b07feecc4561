/*
 * Reads and writes the Data of FetchMyLaneEntryPointsQuery. Its single "entryPointComponent" field
 * is delegated to EntryPointsAdapter, wrapped by obj(false) and nullable().
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.FetchMyLaneEntryPointsQuery.Data
import app.graphql3.FetchMyLaneEntryPointsQuery.EntryPointComponent
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

internal object EntryPointComponentAdapter : Adapter<Data> {
  val FIELD_NAMES = listOf<String>("entryPointComponent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
    var __entryPointComponent : EntryPointComponent? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // nullable() lets a JSON null pass through as Kotlin null, and obj(false) reads the nested
        // object directly without buffering it first.
        0 -> __entryPointComponent = EntryPointsAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
  // There is no !! here, so a missing or null entryPointComponent yields Data with a null field
  // instead of throwing.
  return Data(entryPointComponent = __entryPointComponent, )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
    writer.name("entryPointComponent")
    EntryPointsAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.entryPointComponent)
  }
}
