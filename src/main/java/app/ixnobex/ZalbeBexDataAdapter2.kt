package app.ixnobex

import app.graphql.runtime.Adapter3
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.JsonReader2
import app.graphql.runtime.JsonWriter

object ZalbeBexDataAdapter2 : Adapter3<ZalbeBexRichContent> {
  val responseKeys = listOf("id", "data")

  override fun fromJson(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ZalbeBexRichContent {
    var id: String? = null
    var data: ZalbeBexRichContent.Data? = null
    
    // Reads fields until selectName returns a value outside responseKeys, then builds the result;
    // both fields stay null when absent.
    loop@while (true) {
      when (reader.selectName(responseKeys)) {
        0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The cast is needed because the nullable object adapter is typed by CardAdapter's output
        // rather than ZalbeBexRichContent.Data.
        1 -> data = Adapters.nullable(Adapters.obj(CardAdapter, false)).fromJson(reader, customScalarAdapters) as ZalbeBexRichContent.Data?
        
        else -> break@loop
      }
    }
    
    return ZalbeBexRichContent(
      id = id,
      data = data
    )
  }

  /**
   * Writes both keys even when null, so the output always carries "id" and "data".
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ZalbeBexRichContent) {
    writer.name("id")
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("data")
    Adapters.nullable(Adapters.obj(CardAdapter, false)).toJson(writer, customScalarAdapters, value.data)
  }
}
