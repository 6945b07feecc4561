package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.GetConsentContentQuery.OptIn

/**
 * Both fields are required strings, so neither may be missing or null.
 */
internal object IdMobileTextAdapter : Adapter3<OptIn> {
  val FIELD_NAMES = listOf<String>("id", "mobileText")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): OptIn {
    var __id : String? = null
    var __mobileText : String? = null
    while (true) {
      // Index follows FIELD_NAMES order: 0 is "id", 1 is "mobileText".
      when (reader.selectName(FIELD_NAMES)) {
        0 -> __id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        1 -> __mobileText = Adapters.StringAdapter.read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Throws NullPointerException if either field never appeared in the object.
  return OptIn(id = __id!!,
        mobileText = __mobileText!!, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OptIn) {
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("mobileText")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.mobileText)
  }
}
