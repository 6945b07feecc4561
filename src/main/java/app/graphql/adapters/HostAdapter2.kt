package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.RecentlyShoppedRecipesQuery.Origin
import app.model4.RecipeOriginType
import app.adapters.LocaleAdapter

/**
 * Every field of Origin is nullable, so a missing or null field never fails the read.
 */
internal object HostAdapter2 : Adapter3<Origin> {
  val FIELD_NAMES = listOf<String>("hostName", "type", "url")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Origin {
    var __hostName : String? = null
    var __type : RecipeOriginType? = null
    var __url : String? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __hostName = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        // The type field goes through LocaleAdapter, wrapped so a JSON null gives null.
        1 -> __type = Adapters.nullable(LocaleAdapter).read(reader, customScalarAdapters)
        2 -> __url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Fields not present stay null; no defaults are filled in.
  return Origin(hostName = __hostName,
        type = __type,
        url = __url, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Origin) {
    writer.name("hostName")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.hostName)
    writer.name("type")
    // write always emits all three names, writing JSON null for absent values.
    Adapters.nullable(LocaleAdapter).write(writer, customScalarAdapters, value.type)
    writer.name("url")
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
  }
}
