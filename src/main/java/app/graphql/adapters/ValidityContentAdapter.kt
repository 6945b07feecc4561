package app.graphql.adapters

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter
import app.graphql3.MilesCharitiesQuery.Content
import app.graphql3.MilesCharitiesQuery.MilesCharity
import app.graphql3.MilesCharitiesQuery.ValidityPeriod

/**
 * All three fields are required; the JSON order need not match this list.
 */
internal object ValidityContentAdapter : Adapter3<MilesCharity> {
  /**
   * Index 0 is "validityPeriod", 1 "id", 2 "content", matching the when branches.
   */
  val FIELD_NAMES = listOf<String>("validityPeriod", "id", "content")

  override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): MilesCharity {
    var __validityPeriod : ValidityPeriod? = null
    var __id : String? = null
    var __content : Content? = null
    while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Neither nested object is nullable-wrapped, so their adapters receive any JSON null.
        0 -> __validityPeriod = Adapters.obj(EndStartAdapter, false).read(reader, customScalarAdapters)
        1 -> __id = Adapters.StringAdapter.read(reader, customScalarAdapters)
        2 -> __content = Adapters.obj(AuthorAdapter, false).read(reader, customScalarAdapters)
        else -> break
      }
    }
  // Any of the three missing throws NullPointerException.
  return MilesCharity(validityPeriod = __validityPeriod!!,
        id = __id!!,
        content = __content!!, )
  }

  override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MilesCharity) {
    writer.name("validityPeriod")
    Adapters.obj(EndStartAdapter, false).write(writer, customScalarAdapters, value.validityPeriod)
    writer.name("id")
    Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
    writer.name("content")
    Adapters.obj(AuthorAdapter, false).write(writer, customScalarAdapters, value.content)
  }
}
