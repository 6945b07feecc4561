package app.graphql.adapters

import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.json.JsonReader2
import app.graphql.runtime.json.JsonWriter
import app.graphql3.SearchStoreByIdQuery.Data
import app.graphql3.SearchStoreByIdQuery.StoresInformation

public object StoresInformationAdapter : Adapter<Data> {
  /**
   * The single key maps to index 0 in fromJson.
   */
  public val responseNames: List<String> = listOf(
    "storesInformation",
  )

  public override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
      Data {
    var _storesInformation: StoresInformation? = null

    while (true) {
      when (reader.selectName(responseNames)) {
        // The true argument is passed to obj for this nested adapter in both directions; read and
        // write must use the same setting.
        0 -> _storesInformation = Adapters.nullable(Adapters.obj(StoresInformationAdapter2,
            true)).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // An absent or null storesInformation yields Data with a null field instead of an error.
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
    Adapters.nullable(Adapters.obj(StoresInformationAdapter2,
        true)).toJson(writer, customScalarAdapters, value.storesInformation)
  }
}
