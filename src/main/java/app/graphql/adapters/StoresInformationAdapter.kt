/*
 * Handles the top-level data of SearchStoreByIdQuery, whose one optional field holds store
 * information parsed by TypedFragmentAdapter.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql3.SearchStoreByIdQuery.Data
import app.graphql3.SearchStoreByIdQuery.StoresInformation
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object StoresInformationAdapter : Adapter<Data> {
  public val responseNames: List<String> = listOf(
    "storesInformation",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    var _storesInformation: StoresInformation? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // obj(true) buffers the whole object before passing it to TypedFragmentAdapter, which lets
        // that adapter read it more than once. nullable() turns a JSON null into a null field.
        0 -> _storesInformation = TypedFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Data(
      storesInformation = _storesInformation
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("storesInformation")
    // Writing uses the same wrapped adapter as reading, so the object is nested and null-handled
    // in the same way.
    TypedFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.storesInformation)
  }
}
